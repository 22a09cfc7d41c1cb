/*
 * Wraps a loaded ad with its sort order and creation time. Its companion keeps last-show times per
 * position and shows cached ads. Both show methods take the ad from position.get, stamp
 * showTimeMap and call SmartPosition.onAdShow before presenting, and needRefresh later reads that
 * stamp. Interstitials report their end through onClose and trigger position.load right after
 * show. Native ads are bound into a fixed layout, and success is returned as a Boolean.
 */
package com.talrorex.smart.free.ad

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.talrorex.smart.free.R
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp

/**
 * ad is typed Any?. Each show method goes on only when ad is the type it needs and otherwise gives
 * up. createTime is in epoch milliseconds.
 */
class SmartAd constructor(
    position: SmartPosition,
    val ad: Any?,
    val sortId: Int,
    val createTime: Long = System.currentTimeMillis()
) {
    companion object {

        /**
         * Holds one entry per position, overwritten on each show. It is written here and by
         * ADShowHelper.
         */
        @JvmField
        val showTimeMap = HashMap<SmartPosition, Long>()
        /**
         * time is given in seconds, and a position never shown returns true. Example: a show
         * 12,000 ms ago with the default 10.5 gives 12000 >= 10500, so true, while 9,000 ms ago
         * gives false.
         */
        fun needRefresh(position: SmartPosition, time: Float = 10.5f): Boolean {
            val last = showTimeMap[position] ?: return true
            return (System.currentTimeMillis() - last).toFloat() >= time * 1000
        }

        /**
         * Each early exit calls onClose at once. After a show, onClose runs when the ad is
         * dismissed or fails to show.
         */
        fun showInterstitial(
            position: SmartPosition,
            activity: Activity,
            lifecycle: Lifecycle,
            onClose: () -> Unit
        ) {
            if (lifecycle.currentState < Lifecycle.State.RESUMED) {
                onClose.invoke()
                return
            }
            // The let block returns from showInterstitial, so smartAd is non-null below.
            val smartAd = position.get(position) ?: let {
                onClose.invoke()
                return
            }
            val ad = smartAd.ad
            if (ad !is InterstitialAd) {
                onClose.invoke()
                return
            }
            // The show time and onAdShow are recorded before show(), so they stay recorded even if
            // showing fails later.
            showTimeMap[position] = System.currentTimeMillis()
            SmartPosition.onAdShow(position)
            val contentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    SmartPosition.onAdClick(position)
                }

                override fun onAdDismissedFullScreenContent() {
                    onClose.invoke()
                }

                // An ad that cannot show (expired, or shown already) is never dismissed either.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onClose.invoke()
                }

            }
            // The callback is attached before show() so that no event of this showing is missed.
            ad.fullScreenContentCallback = contentCallback
            ad.show(activity)
            // load is requested as soon as show() returns, without waiting for onClose.
            position.load()
        }

        fun showNative(
            position: SmartPosition,
            lifecycle: Lifecycle,
            inflater: LayoutInflater,
            container: ViewGroup
        ): Boolean {
            if (lifecycle.currentState < Lifecycle.State.RESUMED) return false
            // Only the native positions can show here.
            when (position) {
                // The empty branch lets these five positions continue. Every other position
                // returns false before the ad cache is read.
                SmartPosition.N_HOME, SmartPosition.N_VPN, SmartPosition.N_VPN_RESULT,
                SmartPosition.N_LAUNCH, SmartPosition.N_ENTRANCE -> {
                }

                else -> {
                    return false
                }
            }
            val smartAd = position.get(position) ?: return false
            val ad = smartAd.ad
            if (ad !is NativeAd) {
                return false
            }
            showTimeMap[position] = System.currentTimeMillis()
            SmartPosition.onAdShow(position)
            container.removeAllViews()
            // The layout is inflated with attachToRoot false and added by hand, so contentView is
            // the root of the layout, which is cast to NativeAdView below.
            val contentView =
                inflater.inflate(R.layout.layout_native_ad_admob, container, false)
            container.addView(contentView)

            // 获取广告视图的各个部分并填充数据
            var missingId = R.id.ad_flag
            // missingId holds the id being looked up, and each successful lookup advances it to
            // the next id. A failed lookup therefore leaves its id for the exception at the end.
            // Example: if body_view is absent, missingId stays R.id.body_view.
            val adFlag = ViewBindings.findChildViewById<AppCompatTextView>(contentView, R.id.ad_flag)
            if (adFlag != null) {
                // This requires the root of layout_native_ad_admob to be a NativeAdView, or the
                // cast throws ClassCastException.
                val nativeAdView = contentView as NativeAdView
                missingId = R.id.body_view
                val tvBody = ViewBindings.findChildViewById<AppCompatTextView>(contentView, R.id.body_view)
                if (tvBody != null) {
                    missingId = R.id.cta_view
                    val tvAction = ViewBindings.findChildViewById<AppCompatTextView>(contentView, R.id.cta_view)
                    if (tvAction != null) {
                        missingId = R.id.headline_view
                        val tvHeadline =
                            ViewBindings.findChildViewById<AppCompatTextView>(contentView, R.id.headline_view)
                        if (tvHeadline != null) {
                            missingId = R.id.icon_view
                            val ivIcon =
                                ViewBindings.findChildViewById<AppCompatImageView>(contentView, R.id.icon_view)
                            if (ivIcon != null) {
                                ivIcon.corner(4.dp)
                                adFlag.corner(2.dp)
                                tvAction.corner(8.dp)

                                // Set Icon
                                ad.icon?.drawable?.let {
                                    ivIcon.setImageDrawable(it)
                                    ivIcon.isEnabled = false
                                    nativeAdView.iconView = ivIcon
                                }
                                // Set Headline
                                ad.headline?.let {
                                    tvHeadline.text = it
                                    tvHeadline.isEnabled = false
                                    nativeAdView.headlineView = tvHeadline
                                }
                                // Set Body
                                ad.body?.let {
                                    tvBody.text = it
                                    tvBody.isEnabled = false
                                    nativeAdView.bodyView = tvBody
                                }
                                // Set Action
                                ad.callToAction?.let {
                                    tvAction.text = it
                                    // Unlike the other views, the call-to-action view stays
                                    // enabled.
                                    nativeAdView.callToActionView = tvAction
                                }
                                // Associate with NativeAd
                                nativeAdView.setNativeAd(ad)
                                // true is returned only when all five views exist. Unlike
                                // showInterstitial, this path does not call position.load().
                                return true
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is absent. The message gives its full resource
            // name, such as <package>:id/body_view.
            val resourceName = contentView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }
}
