package com.talrorex.smart.free.data

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.data.model.LanguageType
import com.talrorex.smart.free.data.model.VpnServer
import com.talrorex.smart.free.utils.Store

/**
 * Process-wide data: the language lists and choices, and the ad and server config strings read
 * from remote config.
 */
object DataManager {

    val autoLanguage = Language("Auto Detect", "", "")

    // 语言列表中的分类标题
    val languageTitle = Language("All Languages", "", "", LanguageType.TITLE)

    val english = Language("English", "en", "en")

    // App fills both lists at start: the from-list with autoLanguage and the title, the to-list
    // with the title only, each followed by the languages.
    var fromLanguageList: List<Language> = listOf(autoLanguage, languageTitle)
    var toLanguageList: List<Language> = listOf(languageTitle)

    /**
     * A choice is kept in Store as "displayName,netCode,localCode", the form App reads back.
     */
    var selectFromLanguage: Language = autoLanguage
        set(value) {
            field = value
            Store.putString("smart_select_from", value.storeStr())
        }

    var selectToLanguage: Language = english
        set(value) {
            field = value
            Store.putString("smart_select_to", value.storeStr())
        }

    private fun Language.storeStr() = "$displayName,$netCode,$localCode"

    fun selectedName(isFrom: Boolean): String =
        if (isFrom) selectFromLanguage.displayName else selectToLanguage.displayName

    // JSON with "smart_ids" per position tag and "smart_config"
    var adConfigStr = ""

    // JSON with the server "list" and the shadowsocks "config"
    private var serverStr = ""

    fun getServerStr(): String = serverStr

    /**
     * Reads both strings from the active remote config; an absent key leaves "".
     */
    fun getServerAndAdConfig() {
        val remoteConfig = Firebase.remoteConfig
        adConfigStr = remoteConfig.getString("smart_ad_config")
        serverStr = remoteConfig.getString("smart_server_config")
    }

    object Servers {
        // The smart choice lets ConnectViewModel pick a server from the configured list
        val smart = VpnServer("", "Smart Server", "Smart")
        var choosed: VpnServer = smart
    }
}
