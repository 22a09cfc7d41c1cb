/*
 * Gives typed access to the views of the activity_text_result layout: a back image, an ad frame
 * and four text views. inflate builds the layout without a parent and passes it to bind. bind also
 * requires iv_success and rv before it builds the binding, and throws a NullPointerException
 * naming the first id it cannot find, in the order it checks them.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

public final class ActivityTextResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final TextView tvOcr2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTryAgain;
    @NonNull
    public final TextView tvVpn2;

    /**
     * Parameters follow bind's lookup order; six of the eight views are TextViews in a row, so
     * callers must keep positions aligned by hand.
     */
    public ActivityTextResultBinding(ConstraintLayout rootView, @NonNull ImageView back, @NonNull FrameLayout flAd, @NonNull ImageView ivSuccess, @NonNull TextView rv, @NonNull TextView tvOcr2, @NonNull TextView tvTitle, @NonNull TextView tvTryAgain, @NonNull TextView tvVpn2) {
        this.rootView = rootView;
        this.back = back;
        this.flAd = flAd;
        this.tvOcr2 = tvOcr2;
        this.tvTitle = tvTitle;
        this.tvTryAgain = tvTryAgain;
        this.tvVpn2 = tvVpn2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTextResultBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes are dropped until the view is attached.
        return bind(inflater.inflate(R.layout.activity_text_result, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityTextResultBinding bind(@NonNull View rootView) {
        // Written before each lookup, so a break leaves the id of the missing view for the
        // message.
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            id = R.id.iv_success;
            ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }
            // The view under R.id.rv is looked up as a TextView, so it must be a TextView or a
            // subclass, or the typed lookup throws ClassCastException.
            id = R.id.rv;
            TextView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.tv_ocr2;
            TextView tvOcr2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOcr2 == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_try_again;
            TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvTryAgain == null) {
                break missingId;
            }
            id = R.id.tv_vpn2;
            TextView tvVpn2 = ViewBindings.findChildViewById(rootView, id);
            if (tvVpn2 == null) {
                break missingId;
            }
            // Reached only when all eight views were found; the root cast requires a
            // ConstraintLayout.
            return new ActivityTextResultBinding((ConstraintLayout) rootView, back, flAd, ivSuccess, rv, tvOcr2, tvTitle, tvTryAgain, tvVpn2);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
