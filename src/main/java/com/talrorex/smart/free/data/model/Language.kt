/*
 * Describes a selectable language with one code for network translation and one for offline
 * translation, plus a type that separates list entries from section titles.
 */
package com.talrorex.smart.free.data.model

class Language(
    val displayName: String, // 显示名称
    val netCode: String, // 网络翻译使用的代码
    val localCode: String, // 离线翻译使用的代码
    val type: LanguageType = LanguageType.LANGUAGE
) {
    /**
     * 是否是自动检测
     */
    fun isAutoDetect(): Boolean {
        return displayName == "Auto Detect"
    }

    /**
     * Equality compares the name and both codes but not type, matching hashCode, so rows with
     * equal strings count as equal whatever their type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Language

        if (displayName != other.displayName) return false
        if (netCode != other.netCode) return false
        if (localCode != other.localCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + netCode.hashCode()
        result = 31 * result + localCode.hashCode()
        return result
    }
}
