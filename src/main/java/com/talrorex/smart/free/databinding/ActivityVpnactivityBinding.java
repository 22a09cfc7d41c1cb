/*
 * Gives typed access to the views of the activity_vpnactivity layout: four FrameLayouts for the ad
 * and the connection states, image views for back, centre, connected and flag, and state and
 * server text views. inflate builds the layout without a parent and hands it to bind. bind looks
 * up fifteen children in a fixed order, also requiring iv_center2, iv_center3, iv_right and
 * tv_right. It throws a NullPointerException at the first id it cannot find.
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

public final class ActivityVpnactivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flAd;
    /**
     * flConnect, flConnecting and flStationaryState are three separate containers, each found
     * under its own id.
     */
    @NonNull
    public final FrameLayout flConnect;
    @NonNull
    public final FrameLayout flConnecting;
    @NonNull
    public final FrameLayout flStationaryState;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivCenter;
    @NonNull
    public final AppCompatImageView ivConnected;
    @NonNull
    public final AppCompatImageView ivVpnFlag;
    @NonNull
    public final AppCompatTextView tvServer;
    @NonNull
    public final AppCompatTextView tvState;
    /**
     * A platform TextView, unlike tvServer and tvState, which are AppCompatTextViews; the typed
     * lookup enforces whichever class is declared.
     */
    @NonNull
    public final TextView tvStateFlag;

    /**
     * Parameters follow bind's lookup order, in which ivCenter2 comes before ivCenter and
     * ivCenter3 after it; seven AppCompatImageView parameters sit close together, so a reorder
     * here must be matched exactly in bind.
     */
    public ActivityVpnactivityBinding(ConstraintLayout rootView, @NonNull FrameLayout flAd, @NonNull FrameLayout flConnect, @NonNull FrameLayout flConnecting, @NonNull FrameLayout flStationaryState, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCenter2, @NonNull AppCompatImageView ivCenter, @NonNull AppCompatImageView ivCenter3, @NonNull AppCompatImageView ivConnected, @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivVpnFlag, @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvServer, @NonNull AppCompatTextView tvState, @NonNull TextView tvStateFlag) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.flConnect = flConnect;
        this.flConnecting = flConnecting;
        this.flStationaryState = flStationaryState;
        this.ivBack = ivBack;
        this.ivCenter = ivCenter;
        this.ivConnected = ivConnected;
        this.ivVpnFlag = ivVpnFlag;
        this.tvServer = tvServer;
        this.tvState = tvState;
        this.tvStateFlag = tvStateFlag;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVpnactivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root has no LayoutParams until the caller attaches it.
        return bind(inflater.inflate(R.layout.activity_vpnactivity, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityVpnactivityBinding bind(@NonNull View rootView) {
        // Set before each lookup; because iv_center2 is checked before iv_center, a layout missing
        // both reports iv_center2.
        int id;
        missingId: {
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }
            id = R.id.fl_connect;
            FrameLayout flConnect = ViewBindings.findChildViewById(rootView, id);
            if (flConnect == null) {
                break missingId;
            }
            id = R.id.fl_connecting;
            FrameLayout flConnecting = ViewBindings.findChildViewById(rootView, id);
            if (flConnecting == null) {
                break missingId;
            }
            id = R.id.fl_stationary_state;
            FrameLayout flStationaryState = ViewBindings.findChildViewById(rootView, id);
            if (flStationaryState == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            // Looked up between iv_back and iv_center; the order of these checks sets which
            // missing id is reported.
            id = R.id.iv_center2;
            AppCompatImageView ivCenter2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter2 == null) {
                break missingId;
            }
            id = R.id.iv_center;
            AppCompatImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }
            id = R.id.iv_center3;
            AppCompatImageView ivCenter3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter3 == null) {
                break missingId;
            }
            id = R.id.iv_connected;
            AppCompatImageView ivConnected = ViewBindings.findChildViewById(rootView, id);
            if (ivConnected == null) {
                break missingId;
            }
            id = R.id.iv_right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }
            id = R.id.iv_vpn_flag;
            AppCompatImageView ivVpnFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivVpnFlag == null) {
                break missingId;
            }
            id = R.id.tv_right;
            AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }
            id = R.id.tv_server;
            AppCompatTextView tvServer = ViewBindings.findChildViewById(rootView, id);
            if (tvServer == null) {
                break missingId;
            }
            id = R.id.tv_state;
            AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }
            id = R.id.tv_state_flag;
            TextView tvStateFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvStateFlag == null) {
                break missingId;
            }
            // Reached only after all fifteen lookups succeeded; the root must be a
            // ConstraintLayout for the cast.
            return new ActivityVpnactivityBinding((ConstraintLayout) rootView, flAd, flConnect, flConnecting, flStationaryState, ivBack, ivCenter2, ivCenter, ivCenter3, ivConnected, ivRight, ivVpnFlag, tvRight, tvServer, tvState, tvStateFlag);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
