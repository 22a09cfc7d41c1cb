package com.talrorex.smart.free.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the home screen's views so callers skip findViewById; every field is
 * final and set once by the constructor.
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adFl;
    @NonNull
    public final ConstraintLayout clsOcr;
    @NonNull
    public final ConstraintLayout clsTranslate;
    @NonNull
    public final ConstraintLayout clsVpn;

    public ActivityHomeBinding(ConstraintLayout rootView, FrameLayout adFl,
@NonNull ConstraintLayout clsOcr, @NonNull ConstraintLayout clsTranslate, @NonNull ConstraintLayout clsVpn, @NonNull TextView tvVpn) {
        this.rootView = rootView;
        this.adFl = adFl;
        this.clsOcr = clsOcr;
        this.clsTranslate = clsTranslate;
        this.clsVpn = clsVpn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
