package com.talrorex.smart.free.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrorex.smart.free.page.widget.OcrImageView;

/**
 * Binding for the camera text recognition screen; preview is a CameraX PreviewView and cover is
 * the app's own OcrImageView.
 */
public final class ActivityOcrBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatImageView closeResult;
    @NonNull
    public final OcrImageView cover;
    @NonNull
    public final AppCompatTextView fromLanguage;
    @NonNull
    public final PreviewView preview;
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final AppCompatTextView toLanguage;
    @NonNull
    public final AppCompatImageView translate;

    /**
     * back, closeResult, imageSwitch and translate are all AppCompatImageView, so only their
     * position in the call decides which field each one fills.
     */
    public ActivityOcrBinding(ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatImageView closeResult, @NonNull OcrImageView cover, @NonNull AppCompatTextView fromLanguage, @NonNull AppCompatImageView imageSwitch, @NonNull PreviewView preview, @NonNull ConstraintLayout title, @NonNull AppCompatTextView toLanguage, @NonNull AppCompatImageView translate) {
        this.rootView = rootView;
        this.back = back;
        this.closeResult = closeResult;
        this.cover = cover;
        this.fromLanguage = fromLanguage;
        this.preview = preview;
        this.title = title;
        this.toLanguage = toLanguage;
        this.translate = translate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
