/*
 * Immutable holder of three integer limits named maxShow, maxClick and maxTime.
 */
package com.talrorex.smart.free.ad

class SmartConfig(
    val maxShow: Int,
    val maxClick: Int,
    val maxTime: Int
)
