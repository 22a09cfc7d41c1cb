/*
 * Gives typed access to the children of the activity_home layout, so callers use fields instead of
 * repeated id lookups. inflate builds the layout without a parent and passes the root to bind.
 * bind looks up each required child in a fixed order and throws at the first one it cannot find;
 * otherwise it hands all of them to the constructor. The root view must be a ConstraintLayout,
 * because bind casts it to one before building the binding.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

public final class ActivityHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adFl;
    @NonNull
    public final ConstraintLayout clsOcr;
    @NonNull
    public final ConstraintLayout clsTranslate;
    @NonNull
    public final ConstraintLayout clsVpn;

    public ActivityHomeBinding(ConstraintLayout rootView, FrameLayout adFl,
@NonNull ConstraintLayout clsOcr, @NonNull ConstraintLayout clsTranslate, @NonNull ConstraintLayout clsVpn, @NonNull TextView tvVpn) {
        this.rootView = rootView;
        this.adFl = adFl;
        this.clsOcr = clsOcr;
        this.clsTranslate = clsTranslate;
        this.clsVpn = clsVpn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the LayoutParams from the layout's root element are not created, so
        // they only take effect once a caller adds the view to a container with its own
        // parameters.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed; for
        // example, if ad_fl and cls_ocr are found but cls_translate is not, the block exits with
        // id = R.id.cls_translate and that name goes into the exception message.
        int id;
        missingId: {
            id = R.id.ad_fl;
            FrameLayout adFl = ViewBindings.findChildViewById(rootView, id);
            if (adFl == null) {
                break missingId;
            }
            id = R.id.cls_ocr;
            ConstraintLayout clsOcr = ViewBindings.findChildViewById(rootView, id);
            if (clsOcr == null) {
                break missingId;
            }
            id = R.id.cls_translate;
            ConstraintLayout clsTranslate = ViewBindings.findChildViewById(rootView, id);
            if (clsTranslate == null) {
                break missingId;
            }
            id = R.id.cls_vpn;
            ConstraintLayout clsVpn = ViewBindings.findChildViewById(rootView, id);
            if (clsVpn == null) {
                break missingId;
            }
            id = R.id.tv_vpn;
            TextView tvVpn = ViewBindings.findChildViewById(rootView, id);
            if (tvVpn == null) {
                break missingId;
            }
            return new ActivityHomeBinding((ConstraintLayout) rootView, adFl, clsOcr, clsTranslate, clsVpn, tvVpn);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
