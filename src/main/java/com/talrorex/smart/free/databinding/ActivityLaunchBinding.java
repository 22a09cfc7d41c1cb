/*
 * Gives typed access to the ad container and the translate image of the activity_launch layout.
 * bind also requires a guideline and a text view with ids guideline and tv before it builds the
 * binding. inflate creates the layout without a parent and passes it straight to bind, which
 * throws a NullPointerException naming the first required id it cannot find.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

public final class ActivityLaunchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppCompatImageView translate;

    /**
     * Parameters come in the same order as the lookups in bind: adContainer, guideline, tv,
     * translate.
     */
    public ActivityLaunchBinding(ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull Guideline guideline, @NonNull AppCompatTextView tv, @NonNull AppCompatImageView translate) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.translate = translate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's layout attributes become LayoutParams only after the
        // caller attaches it.
        return bind(inflater.inflate(R.layout.activity_launch, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before it runs, so a break leaves the failing id behind for
        // the error message.
        int id;
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // The lookup casts to Guideline, so a view of another class under this id throws
            // ClassCastException here and never reaches the null check.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.tv;
            AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            id = R.id.translate;
            AppCompatImageView translate = ViewBindings.findChildViewById(rootView, id);
            if (translate == null) {
                break missingId;
            }
            // Only reached after all four lookups returned views; the root cast requires a
            // ConstraintLayout at the top of the layout.
            return new ActivityLaunchBinding((ConstraintLayout) rootView, adContainer, guideline, tv, translate);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
