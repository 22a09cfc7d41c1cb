package com.talrorex.smart.free.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the text result screen, with a back button, an ad frame, a title, a try again label
 * and the tvOcr2 and tvVpn2 text views.
 */
public final class ActivityTextResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final TextView tvOcr2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTryAgain;
    @NonNull
    public final TextView tvVpn2;

    /**
     * Five TextView arguments sit in a row, so their positions alone decide which field gets which
     * view.
     */
    public ActivityTextResultBinding(ConstraintLayout rootView, @NonNull ImageView back, @NonNull FrameLayout flAd, @NonNull ImageView ivSuccess, @NonNull TextView rv, @NonNull TextView tvOcr2, @NonNull TextView tvTitle, @NonNull TextView tvTryAgain, @NonNull TextView tvVpn2) {
        this.rootView = rootView;
        this.back = back;
        this.flAd = flAd;
        this.tvOcr2 = tvOcr2;
        this.tvTitle = tvTitle;
        this.tvTryAgain = tvTryAgain;
        this.tvVpn2 = tvVpn2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
