/*
 * Wraps the private "Smart_store" SharedPreferences, opened from the App instance the first time
 * Store is used, with helpers to write strings and ints and to read strings.
 */
package com.talrorex.smart.free.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.talrorex.smart.free.App

object Store {
    val smartSp: SharedPreferences =
        App.getInstance().applicationContext.getSharedPreferences("Smart_store", Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        // edit applies the change in the background by default, but reads see the new value at
        // once.
        smartSp.edit { putString(key, value) }
    }

    fun putInt(key: String, value: Int) {
        smartSp.edit { putInt(key, value) }
    }

    fun getString(key: String, default: String?): String? {
        return smartSp.getString(key, default)
    }
}
