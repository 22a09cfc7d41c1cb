/*
 * Gives typed access to the settings screen of the activity_setting layout: a back button and four
 * LinearLayout rows for privacy, rate us, share and terms. inflate builds the layout without a
 * parent and passes it to bind. bind also requires an image view with id image, checks all six ids
 * in order, and throws a NullPointerException naming the first one it cannot find.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

public final class ActivitySettingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * An AppCompatImageView; bind's typed lookup throws ClassCastException if the view under
     * R.id.back is another class.
     */
    @NonNull
    public final AppCompatImageView back;
    /**
     * Each of the four rows is typed as LinearLayout, so the view under each id must be one.
     */
    @NonNull
    public final LinearLayout privacy;
    @NonNull
    public final LinearLayout rateUs;
    @NonNull
    public final LinearLayout share;
    @NonNull
    public final LinearLayout terms;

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

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no LayoutParams until the caller attaches it.
        return bind(inflater.inflate(R.layout.activity_setting, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the failed view; if image is missing,
        // back was already found and the message names image.
        int id;
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.privacy;
            LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }
            id = R.id.rate_us;
            LinearLayout rateUs = ViewBindings.findChildViewById(rootView, id);
            if (rateUs == null) {
                break missingId;
            }
            id = R.id.share;
            LinearLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }
            id = R.id.terms;
            LinearLayout terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }
            // The argument order back, image, privacy, rateUs, share, terms must match the
            // constructor; the four LinearLayout arguments could be swapped without a compile
            // error.
            return new ActivitySettingBinding((ConstraintLayout) rootView, back, image, privacy, rateUs, share, terms);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
