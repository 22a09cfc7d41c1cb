/*
 * Binds the cached native ad of a position into a layout chosen by the caller and returns whether
 * it was shown. The path runs in this order: check the lifecycle, take the ad via position.get,
 * and stamp SmartAd.showTimeMap. Then it calls SmartPosition.onAdShow, inflates rid into the
 * emptied container, fills and registers the views on the NativeAdView, and finally calls
 * position.load.
 */
package com.talrorex.smart.free.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.talrorex.smart.free.R
import com.talrorex.smart.free.utils.corner
import com.talrorex.smart.free.utils.dp

object ADShowHelper {

    @JvmStatic
    fun showMediumNative(
        position: SmartPosition,
        lifecycle: Lifecycle,
        inflater: LayoutInflater,
        container: ViewGroup,
        rid: Int
    ): Boolean {
        // Below RESUMED, such as STARTED, it returns false before any show time is recorded.
        if (lifecycle.currentState < Lifecycle.State.RESUMED) return false
        val smartAd = position.get(position) ?: return false
        val ad = smartAd.ad
        if (ad !is NativeAd) {
            return false
        }
        // SmartAd.needRefresh later compares against this stamp, so it is written only once an ad
        // is about to be shown.
        SmartAd.showTimeMap[position] = System.currentTimeMillis()
        SmartPosition.onAdShow(position)
        container.removeAllViews()
        // With attachToRoot true, inflate returns container itself, so the lookups below search
        // the new children. Every id except media_view is used without a null check.
        val contentView = inflater.inflate(rid, container, true)

        // 获取广告视图的各个部分并填充数据
        val nativeAdView = contentView.findViewById<NativeAdView>(R.id.ad_view)
        val mediaView = contentView.findViewById<MediaView>(R.id.media_view)
        val ivIcon = contentView.findViewById<ImageView>(R.id.iv_icon)
        val tvHeadline = contentView.findViewById<TextView>(R.id.tv_headline)
        val tvBody = contentView.findViewById<TextView>(R.id.tv_body)
        val tvAction = contentView.findViewById<TextView>(R.id.tv_action)
        val adFlag = contentView.findViewById<ImageView>(R.id.ad_flag)
        ivIcon.corner(6.dp)
        adFlag.corner(2.dp)
        tvAction.corner(8.dp)

        // Set MediaContent
        val mediaContent = ad.mediaContent
        // Without media content the media view stays unbound. The safe calls allow rid to lack
        // media_view.
        if (mediaContent != null) {
            mediaView?.setMediaContent(mediaContent)
            mediaView?.isEnabled = false
            mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            nativeAdView.mediaView = mediaView
        }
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
            // Unlike the other views, the call-to-action view stays enabled.
            nativeAdView.callToActionView = tvAction
        }
        // Associate with NativeAd
        nativeAdView.setNativeAd(ad)
        // Reached only after setNativeAd, so load runs only on the path that returns true.
        position.load()
        return true
    }
}
