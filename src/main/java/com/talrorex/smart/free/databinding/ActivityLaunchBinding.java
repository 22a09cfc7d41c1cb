package com.talrorex.smart.free.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the launch screen; it exposes the ad container, the translate image and the
 * ConstraintLayout root, all fixed at construction.
 */
public final class ActivityLaunchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppCompatImageView translate;

    public ActivityLaunchBinding(ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull Guideline guideline, @NonNull AppCompatTextView tv, @NonNull AppCompatImageView translate) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.translate = translate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
