/*
 * Orders SmartId values by ascending sortId through compareValues.
 */
package com.talrorex.smart.free.utils

import com.talrorex.smart.free.ad.SmartId

class SmartIdSortComparator : Comparator<SmartId> {
    override fun compare(a: SmartId, b: SmartId): Int = compareValues(a.sortId, b.sortId)


}
