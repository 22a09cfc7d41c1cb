/*
 * Wraps the layout_ad_holder layout, whose root is a single AppCompatImageView. inflate builds it
 * under the given parent, attaches it only when asked, and casts the root to that image view.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talrorex.smart.free.R;

import java.util.Objects;

public final class LayoutAdHolderBinding implements ViewBinding {
    public final AppCompatImageView rootView;

    public LayoutAdHolderBinding(AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutAdHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the call returns the layout root rather than parent; it
        // is added by hand below only when attachToParent is true, which also requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_ad_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so it only guards the cast and constructor call that follow; the
        // cast throws ClassCastException if the layout root is not an AppCompatImageView.
        Objects.requireNonNull(root, "rootView");
        return new LayoutAdHolderBinding((AppCompatImageView) root);
    }
}
