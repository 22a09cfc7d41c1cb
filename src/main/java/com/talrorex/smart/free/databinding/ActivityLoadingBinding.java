package com.talrorex.smart.free.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the loading screen, holding only the root layout and its progress bar.
 */
public final class ActivityLoadingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar progressLoading;

    public ActivityLoadingBinding(ConstraintLayout rootView, @NonNull ProgressBar progressLoading) {
        this.rootView = rootView;
        this.progressLoading = progressLoading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
