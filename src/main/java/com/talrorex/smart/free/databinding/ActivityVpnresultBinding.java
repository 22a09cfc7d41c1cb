/*
 * Gives typed access to the views of the activity_vpnresult layout: a back button, an ad frame, a
 * success image, two navigation text views and a state label. inflate builds the layout without a
 * parent and passes it to bind. bind checks all six ids in order and throws a NullPointerException
 * naming the first one it cannot find; otherwise it builds the binding on a ConstraintLayout root.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

public final class ActivityVpnresultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Every view field is final and set once, by the constructor, which bind calls only after each
     * lookup succeeded.
     */
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final AppCompatImageView ivSuccess;
    /**
     * tvGoOcr and tvGoTranslate are platform TextViews, while tvState is an AppCompatTextView;
     * each lookup casts to the declared class.
     */
    @NonNull
    public final TextView tvGoOcr;
    @NonNull
    public final TextView tvGoTranslate;
    @NonNull
    public final AppCompatTextView tvState;

    public ActivityVpnresultBinding(ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull FrameLayout flAd, @NonNull AppCompatImageView ivSuccess, @NonNull TextView tvGoOcr, @NonNull TextView tvGoTranslate, @NonNull AppCompatTextView tvState) {
        this.rootView = rootView;
        this.back = back;
        this.flAd = flAd;
        this.ivSuccess = ivSuccess;
        this.tvGoOcr = tvGoOcr;
        this.tvGoTranslate = tvGoTranslate;
        this.tvState = tvState;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVpnresultBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams until the caller attaches it.
        return bind(inflater.inflate(R.layout.activity_vpnresult, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityVpnresultBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a break reports exactly the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            id = R.id.iv_success;
            AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccess == null) {
                break missingId;
            }
            id = R.id.tv_go_ocr;
            TextView tvGoOcr = ViewBindings.findChildViewById(rootView, id);
            if (tvGoOcr == null) {
                break missingId;
            }
            id = R.id.tv_go_translate;
            TextView tvGoTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvGoTranslate == null) {
                break missingId;
            }
            id = R.id.tv_state;
            AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }
            // The arguments follow the constructor's order; tvGoOcr and tvGoTranslate share a
            // type, so swapping them would compile silently.
            return new ActivityVpnresultBinding((ConstraintLayout) rootView, back, flAd, ivSuccess, tvGoOcr, tvGoTranslate, tvState);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
