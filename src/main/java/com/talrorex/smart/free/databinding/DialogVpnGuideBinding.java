package com.talrorex.smart.free.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the VPN guide dialog. All four text view arguments share one type, so cancel, try2,
 * ok and message must come in this order.
 */
public final class DialogVpnGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView cancel;
    public final AppCompatTextView ok;

    public DialogVpnGuideBinding(ConstraintLayout rootView,
            final AppCompatTextView cancel,
            final AppCompatTextView try2,
            final AppCompatTextView ok,
            final AppCompatTextView message) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
