/*
 * Gives typed access to the views of the activity_ocr layout: a CameraX PreviewView, an
 * OcrImageView cover, language labels, and back, close and translate buttons. inflate builds the
 * layout without a parent and passes it to bind. bind looks up nine children in a fixed order,
 * including image_switch, which no field keeps. It throws a NullPointerException naming the first
 * id it cannot find, and otherwise builds the binding on a ConstraintLayout root.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;
import com.talrorex.smart.free.page.widget.OcrImageView;

public final class ActivityOcrBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatImageView closeResult;
    /**
     * Typed as the app's own OcrImageView, so the view under R.id.cover must be that class or
     * bind's typed lookup throws ClassCastException.
     */
    @NonNull
    public final OcrImageView cover;
    @NonNull
    public final AppCompatTextView fromLanguage;
    /**
     * A CameraX PreviewView, found like the other children through the same id lookup.
     */
    @NonNull
    public final PreviewView preview;
    /**
     * A ConstraintLayout container, not a text view, despite its name.
     */
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final AppCompatTextView toLanguage;
    @NonNull
    public final AppCompatImageView translate;

    /**
     * Parameters follow bind's lookup order, with imageSwitch between fromLanguage and preview.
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

    @NonNull
    public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout attributes stay unused until the view
        // is attached elsewhere.
        return bind(inflater.inflate(R.layout.activity_ocr, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityOcrBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so a break leaves the missing view's id for
        // getResourceName.
        int id;
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.close_result;
            AppCompatImageView closeResult = ViewBindings.findChildViewById(rootView, id);
            if (closeResult == null) {
                break missingId;
            }
            id = R.id.cover;
            // The assignment casts the found view to OcrImageView, so a wrong class under this id
            // throws before the null check can run.
            OcrImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.id.from_language;
            AppCompatTextView fromLanguage = ViewBindings.findChildViewById(rootView, id);
            if (fromLanguage == null) {
                break missingId;
            }
            id = R.id.image_switch;
            AppCompatImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imageSwitch == null) {
                break missingId;
            }
            id = R.id.preview;
            PreviewView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }
            id = R.id.title;
            ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.to_language;
            AppCompatTextView toLanguage = ViewBindings.findChildViewById(rootView, id);
            if (toLanguage == null) {
                break missingId;
            }
            id = R.id.translate;
            AppCompatImageView translate = ViewBindings.findChildViewById(rootView, id);
            if (translate == null) {
                break missingId;
            }
            // Reached only when all nine lookups returned views; the root must be a
            // ConstraintLayout for the cast to succeed.
            return new ActivityOcrBinding((ConstraintLayout) rootView, back, closeResult, cover, fromLanguage, imageSwitch, preview, title, toLanguage, translate);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
