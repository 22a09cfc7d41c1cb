package com.talrorex.smart.free.keyboard

object KManager {
    /**
     * -1 means no height recorded yet; the first frame with a positive top sets it.
     */
    @JvmField
    var layoutHeight = -1;
}
