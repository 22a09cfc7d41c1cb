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
 * Binding for the VPN result screen: a success image, a state label, text views named for going to
 * OCR and to translation, and an ad frame.
 */
public final class ActivityVpnresultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final AppCompatImageView ivSuccess;
    @NonNull
    public final TextView tvGoOcr;
    @NonNull
    public final TextView tvGoTranslate;
    @NonNull
    public final AppCompatTextView tvState;

    /**
     * tvGoOcr and tvGoTranslate are both TextView, so swapping them in the call compiles but wires
     * each to the other's field.
     */
    public ActivityVpnresultBinding(ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull FrameLayout flAd, @NonNull AppCompatImageView ivSuccess, @NonNull TextView tvGoOcr, @NonNull TextView tvGoTranslate, @NonNull AppCompatTextView tvState) {
        this.rootView = rootView;
        this.back = back;
        this.flAd = flAd;
        this.ivSuccess = ivSuccess;
        this.tvGoOcr = tvGoOcr;
        this.tvGoTranslate = tvGoTranslate;
        this.tvState = tvState;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
