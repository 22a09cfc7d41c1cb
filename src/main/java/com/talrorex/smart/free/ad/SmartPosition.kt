/*
 * Keeps, for each enum constant, its own small cache of ads, and fills it by trying that
 * position's configured ids in sortId order until one loads. Ids and the SmartConfig limits are
 * parsed lazily from the JSON in DataManager.adConfigStr and kept once found. Callers take an ad
 * with get, which drops expired entries, hands out the lowest sortId and, for preload positions,
 * starts the next load. The show and click counters in Store gate both paths through adLimited.
 */
package com.talrorex.smart.free.ad

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.talrorex.smart.free.App
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.utils.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.util.LinkedList

/**
 * tag is the key of this position's id array under smart_ids, and preload decides whether get
 * refills the cache right after taking the last ad.
 */
enum class SmartPosition(val tag: String, val preload: Boolean) {
    I_LOADING(  "s_loading",    true), // 公共-I-Loading
    N_HOME(     "s_home",       true), // 主页-N
    I_TRANSLATE("s_translate",  true), // 翻译-I
    I_OCR(      "s_ocr",        true), // 截图-I
    N_VPN(      "s_v", true), // vpn-N
    I_CONNECT(  "s_connect",    false), // vpn连接前全屏广告
    N_LAUNCH(   "s_launch",     true),
    N_ENTRANCE( "s_entrance",   true),
    I_TO_TRANSLATE_PAGE("s_to_translate_page", true),
    I_TEXT_FAILED("s_text_failed", true),
    I_OCR_FAILED("s_ocr_failed", true),
    N_VPN_RESULT("s_vpn_result", true),
    ;

    /**
     * Enum constants are single instances, so each position keeps its own ids, running job and
     * cache.
     */
    private var ids: List<SmartId>? = null
    private var loadJob: Job? = null
    private var adCache = LinkedList<SmartAd>()

    /**
     * Returns null when limited or when nothing is cached; in the empty case it starts a load on
     * position, so the ad can only reach a later call.
     */
    fun get(position: SmartPosition): SmartAd? {
        if (adLimited()) return null

        trimCaches()
        if (adCache.isEmpty()) {
            position.load()
            return null
        }

        if (adCache.size > 1) {
            // Sorting puts the lowest sortId first, e.g. cached sortIds 3 and 1 give the 1 ad.
            adCache.sortBy { it.sortId }
        }

        val result = adCache.removeFirst()
        // Only preload positions refill at once; others wait until get or load is called again.
        if (preload && adCache.isEmpty()) {
            load()
        }

        return result
    }

    fun getIds(): List<SmartId>? {
        // Parsing repeats on every call while no ids were found, so a config that becomes
        // available later is still picked up.
        if (ids.isNullOrEmpty()) {
            val adConfig = DataManager.adConfigStr

            // Malformed JSON or a missing smart_ids object makes the whole result null; fields
            // missing from an entry take the optString and optInt defaults.
            val smartIds = runCatching {
                JSONObject(adConfig).optJSONObject("smart_ids")?.let { smartIds ->
                    values().mapNotNull { position ->
                        val array = smartIds.optJSONArray(position.tag)
                        array?.run {
                            val list = mutableListOf<SmartId>()
                            for (i in 0 until length()) {
                                val obj = optJSONObject(i)
                                if (obj != null) {
                                    val id = obj.optString("id")
                                    val sortId = obj.optInt("sortId")
                                    val type = obj.optString("type")
                                    val source = obj.optString("source")
                                    list.add(SmartId(id, sortId, type, source))
                                }
                            }
                            val ids = list.sortedBy { it.sortId }
                            position.tag to ids
                        }
                    }.toMap()
                }
            }.onFailure { it.printStackTrace() }.getOrNull()

            // All positions are parsed, but only this constant's tag is kept.
            ids = smartIds?.get(tag)
        }

        return ids
    }

    fun load(): Job? {
        val ids = getIds()
        if (ids == null || ids.isEmpty()) {
            return null
        }

        if (adLimited()) return null

        trimCaches()
        // A non-empty cache needs no load, and each run adds at most one ad because the loop stops
        // at the first success.
        if (adCache.isNotEmpty()) return null

        // Handing back the running job keeps two waterfalls from filling the same cache at once.
        if (loadJob?.isActive == true) return loadJob

        loadJob = loadScope.launch {
            // Ids are read again inside the coroutine because it runs later, on the main
            // dispatcher.
            val ids = getIds() ?: return@launch
            for (id in ids) {
                val source = id.source
                val loader = when (source) {
                    "admob" -> admobLoader
                    else -> null
                }
                // Only ids whose source has a loader are requested
                val smartAd: SmartAd? = if (loader != null) {
                    when (id.type) {
                        "i" -> {
                            // The coroutine suspends until the callback resumes cont with an ad or
                            // null, so ids are tried strictly one after another.
                            suspendCancellableCoroutine<SmartAd?> { cont ->
                                InterstitialAd.load(App.getInstance(), id.id, AdRequest.Builder().build(),
                                    AdmobLoaderInterstitialCallback(cont, this@SmartPosition, id))
                            }
                        }
                        "n" -> {
                            suspendCancellableCoroutine<SmartAd?> { cont ->
                                val adLoader = AdLoader.Builder(App.getInstance(), id.id)
                                    .forNativeAd(AdmobLoaderNativeListener(cont, this@SmartPosition, id))
                                    .withAdListener(AdmobLoaderNativeAdListener(this@SmartPosition, cont))
                                    .build()
                                adLoader.loadAd(AdRequest.Builder().build())
                            }
                        }
                        else -> null
                    }
                } else {
                    null
                }

                // If every id fails, the cache stays empty and a later get or load tries the whole
                // list again.
                if (smartAd != null) {
                    adCache.add(smartAd)
                    break
                }
            }
        }

        return loadJob
    }

    fun trimCaches() {
        val expired = mutableListOf<SmartAd>()
        adCache.forEach {
            // An ad expires once its age reaches maxTime seconds, e.g. maxTime 3600 drops an ad
            // created 3601 s ago; with no config the limit is Int.MAX_VALUE seconds, and maxTime 0
            // drops every ad.
            val expire = (System.currentTimeMillis() - it.createTime) >= (getSmartConfig()?.maxTime?: Int.MAX_VALUE) * 1000L
            if (expire) {
                expired.add(it)
            }
        }
        adCache.removeAll(expired)
    }

    // 公共方法
    companion object {
        private val loadScope = CoroutineScope(Dispatchers.Main)

        @JvmField
        var smartConfig: SmartConfig? = null
        private val admobLoader = AdmobLoader()

        /**
         * With no config nothing is limited; with maxShow 5 and 5 stored shows every request is
         * refused, and a maxShow or maxClick of 0 refuses all of them.
         */
        fun adLimited(): Boolean {
            getSmartConfig()?.apply {
                if (getCurrentShow() >= maxShow || getCurrentClick() >= maxClick) {
                    return true
                }
            }
            return false
        }

        fun getCurrentShow(): Int {
            return Store.smartSp.getInt("smart_ad_show", 0)
        }

        fun getCurrentClick(): Int {
            return Store.smartSp.getInt("smart_ad_click", 0)
        }

        // 当前智能广告的配置
        fun getSmartConfig(): SmartConfig? {
            // The config is cached once parsed; a parse failure or a missing smart_config object
            // leaves it null, so it is tried again on the next call.
            if (smartConfig == null) {
                val adConfig = DataManager.adConfigStr
                runCatching {
                    val json = JSONObject(adConfig).optJSONObject("smart_config")
                    smartConfig = json?.run {
                        SmartConfig(
                            optInt("maxShow"),
                            optInt("maxClick"),
                            optInt("maxTime")
                        )
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }

            return smartConfig
        }

        fun onAdClick(position: SmartPosition) {
            // The counter is read from Store.smartSp and written back one higher, so it is kept
            // across calls.
            Store.putInt("smart_ad_click", getCurrentClick() + 1)
            getSmartConfig()
        }

        fun onAdShow(position: SmartPosition) {
            Store.putInt("smart_ad_show", getCurrentShow() + 1)
            getSmartConfig()
        }
    }
}
