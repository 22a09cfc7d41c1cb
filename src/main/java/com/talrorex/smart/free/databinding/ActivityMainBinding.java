package com.talrorex.smart.free.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the text translation screen: from and to language labels, the editable source text,
 * the result text, a delete button for each side and an ad container.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatTextView cancel;
    @NonNull
    public final AppCompatImageView divider;
    @NonNull
    public final View dividerEnd;
    @NonNull
    public final View dividerStart;
    @NonNull
    public final AppCompatImageView fromDelete;
    @NonNull
    public final AppCompatTextView fromLanguage;
    @NonNull
    public final AppCompatEditText fromText;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatImageView toDelete;
    @NonNull
    public final AppCompatTextView toLanguage;
    @NonNull
    public final AppCompatTextView toText;
    @NonNull
    public final AppCompatTextView translate;

    /**
     * Several arguments share a type (AppCompatImageView, AppCompatTextView), so swapping two of
     * them still compiles but wires a field to the wrong view; keep this exact order.
     */
    public ActivityMainBinding(ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull AppCompatImageView back, @NonNull AppCompatTextView cancel, @NonNull ConstraintLayout cls, @NonNull AppCompatImageView divider, @NonNull View dividerEnd, @NonNull View dividerStart, @NonNull AppCompatImageView fromDelete, @NonNull AppCompatTextView fromLanguage, @NonNull AppCompatEditText fromText, @NonNull AppCompatImageView image, @NonNull AppCompatTextView title, @NonNull AppCompatImageView toDelete, @NonNull AppCompatTextView toLanguage, @NonNull AppCompatTextView toText, @NonNull AppCompatTextView translate) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.back = back;
        this.cancel = cancel;
        this.divider = divider;
        this.dividerEnd = dividerEnd;
        this.dividerStart = dividerStart;
        this.fromDelete = fromDelete;
        this.fromLanguage = fromLanguage;
        this.fromText = fromText;
        this.title = title;
        this.toDelete = toDelete;
        this.toLanguage = toLanguage;
        this.toText = toText;
        this.translate = translate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
