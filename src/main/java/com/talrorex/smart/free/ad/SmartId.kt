/*
 * Immutable record of id, type and source strings, plus the sortId that the load callbacks copy
 * into each SmartAd.
 */
package com.talrorex.smart.free.ad

class SmartId(
    val id: String,
    val sortId: Int,
    val type: String,
    val source: String
)
