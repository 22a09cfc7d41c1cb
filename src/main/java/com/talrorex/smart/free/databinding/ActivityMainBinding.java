/*
 * Gives typed access to the views of the activity_main layout: language labels, input and output
 * text, delete and back buttons, dividers and an ad container. inflate can attach the new root to
 * a parent. bind then looks up sixteen children in a fixed order, and stops with a
 * NullPointerException at the first id it cannot find. The views cls and image must be present for
 * bind to succeed, even though no field keeps them.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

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
     * Takes the root followed by sixteen views, in the same order bind looks them up; bind's call
     * at the end must keep that order, because several neighbouring parameters share a type and a
     * swap would still compile.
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

    /**
     * parent is nullable, but only when attachToParent is false; with true and a null parent, the
     * addView call below throws.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the result is the layout root, not parent; it is added to
        // parent by hand only when asked.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root was added to parent, so if a view is missing the exception
        // comes with the root already attached.
        return bind(root);
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the first missing view; for
        // example, with cancel absent, the views found before it are ignored and the message names
        // cancel.
        int id;
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.cancel;
            AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.cls;
            ConstraintLayout cls = ViewBindings.findChildViewById(rootView, id);
            if (cls == null) {
                break missingId;
            }
            id = R.id.divider;
            AppCompatImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.divider_end;
            // The lookup is typed as plain View, so any widget class under divider_end is
            // accepted; the typed lookups around it throw ClassCastException if the class under
            // their id does not match.
            View dividerEnd = ViewBindings.findChildViewById(rootView, id);
            if (dividerEnd == null) {
                break missingId;
            }
            id = R.id.divider_start;
            View dividerStart = ViewBindings.findChildViewById(rootView, id);
            if (dividerStart == null) {
                break missingId;
            }
            id = R.id.from_delete;
            AppCompatImageView fromDelete = ViewBindings.findChildViewById(rootView, id);
            if (fromDelete == null) {
                break missingId;
            }
            id = R.id.from_language;
            AppCompatTextView fromLanguage = ViewBindings.findChildViewById(rootView, id);
            if (fromLanguage == null) {
                break missingId;
            }
            id = R.id.from_text;
            AppCompatEditText fromText = ViewBindings.findChildViewById(rootView, id);
            if (fromText == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.to_delete;
            AppCompatImageView toDelete = ViewBindings.findChildViewById(rootView, id);
            if (toDelete == null) {
                break missingId;
            }
            id = R.id.to_language;
            AppCompatTextView toLanguage = ViewBindings.findChildViewById(rootView, id);
            if (toLanguage == null) {
                break missingId;
            }
            id = R.id.to_text;
            AppCompatTextView toText = ViewBindings.findChildViewById(rootView, id);
            if (toText == null) {
                break missingId;
            }
            id = R.id.translate;
            AppCompatTextView translate = ViewBindings.findChildViewById(rootView, id);
            if (translate == null) {
                break missingId;
            }
            // Every lookup above has succeeded by this point; the root cast needs a
            // ConstraintLayout as the layout's top element.
            return new ActivityMainBinding((ConstraintLayout) rootView, adContainer, back, cancel, cls, divider, dividerEnd, dividerStart, fromDelete, fromLanguage, fromText, image, title, toDelete, toLanguage, toText, translate);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
