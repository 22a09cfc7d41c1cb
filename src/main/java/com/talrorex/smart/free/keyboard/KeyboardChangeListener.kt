/*
 * Callback that receives whether the keyboard shows and its measured height.
 */
package com.talrorex.smart.free.keyboard

interface KeyboardChangeListener {
    fun onChange(isKeyboardVisible: Boolean, keyboardHeight: Int)
}
