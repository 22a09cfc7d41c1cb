/*
 * Describes a VPN server by address, name and code, and maps the code to a flag icon resource.
 */
package com.talrorex.smart.free.data.model

import com.talrorex.smart.free.R

class VpnServer(val ip: String, val name: String, val code: String) {
    /**
     * 根据不同类型提供服务器对应的图标
     */
    fun icon(): Int {
        // Matching is exact and case-sensitive, so any unlisted code, such as lowercase "us", gets
        // the default icon.
        return when (code) {
            "AU" -> R.mipmap.ic_australia
            "CA" -> R.mipmap.ic_canada
            "DE" -> R.mipmap.ic_germany
            "FR" -> R.mipmap.ic_france
            "GB" -> R.mipmap.ic_uk
            "JP" -> R.mipmap.ic_japan
            "SG" -> R.mipmap.ic_singapore
            "US" -> R.mipmap.ic_us
            "Smart" -> R.mipmap.ic_smart
            else -> R.mipmap.ic_default
        }
    }
}
