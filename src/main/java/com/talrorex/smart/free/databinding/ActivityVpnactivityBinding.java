package com.talrorex.smart.free.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the VPN screen: frames named for the connect, connecting and stationary states, the
 * server label, two state texts and the server flag image.
 */
public final class ActivityVpnactivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final FrameLayout flConnect;
    @NonNull
    public final FrameLayout flConnecting;
    @NonNull
    public final FrameLayout flStationaryState;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivCenter;
    @NonNull
    public final AppCompatImageView ivConnected;
    @NonNull
    public final AppCompatImageView ivVpnFlag;
    @NonNull
    public final AppCompatTextView tvServer;
    @NonNull
    public final AppCompatTextView tvState;
    @NonNull
    public final TextView tvStateFlag;

    /**
     * Sixteen arguments, seven of them AppCompatImageView; ivCenter comes after ivCenter2, not
     * first, so callers must follow this order exactly or fields point at the wrong images.
     */
    public ActivityVpnactivityBinding(ConstraintLayout rootView, @NonNull FrameLayout flAd, @NonNull FrameLayout flConnect, @NonNull FrameLayout flConnecting, @NonNull FrameLayout flStationaryState, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCenter2, @NonNull AppCompatImageView ivCenter, @NonNull AppCompatImageView ivCenter3, @NonNull AppCompatImageView ivConnected, @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivVpnFlag, @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvServer, @NonNull AppCompatTextView tvState, @NonNull TextView tvStateFlag) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.flConnect = flConnect;
        this.flConnecting = flConnecting;
        this.flStationaryState = flStationaryState;
        this.ivBack = ivBack;
        this.ivCenter = ivCenter;
        this.ivConnected = ivConnected;
        this.ivVpnFlag = ivVpnFlag;
        this.tvServer = tvServer;
        this.tvState = tvState;
        this.tvStateFlag = tvStateFlag;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
