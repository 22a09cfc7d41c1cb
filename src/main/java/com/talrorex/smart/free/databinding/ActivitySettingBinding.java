package com.talrorex.smart.free.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the settings screen: a back button and four LinearLayout rows for privacy, rate us,
 * share and terms.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final LinearLayout privacy;
    @NonNull
    public final LinearLayout rateUs;
    @NonNull
    public final LinearLayout share;
    @NonNull
    public final LinearLayout terms;

    /**
     * The four rows share the LinearLayout type, so their order in the call decides which row each
     * field refers to.
     */
    public ActivitySettingBinding(ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatImageView image, @NonNull LinearLayout privacy, @NonNull LinearLayout rateUs, @NonNull LinearLayout share, @NonNull LinearLayout terms) {
        this.rootView = rootView;
        this.back = back;
        this.privacy = privacy;
        this.rateUs = rateUs;
        this.share = share;
        this.terms = terms;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
