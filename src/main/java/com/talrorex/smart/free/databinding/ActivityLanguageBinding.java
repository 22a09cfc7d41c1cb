package com.talrorex.smart.free.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the language picker screen: a back button and the RecyclerView of languages, under
 * the ConstraintLayout root that getRoot returns.
 */
public final class ActivityLanguageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final RecyclerView languageList;

    public ActivityLanguageBinding(ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull RecyclerView languageList) {
        this.rootView = rootView;
        this.back = back;
        this.languageList = languageList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
