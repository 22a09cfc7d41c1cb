/*
 * Wraps a language title row whose root view is itself the AppCompatTextView, so the binding holds
 * only that view and returns it as the root.
 */
package com.talrorex.smart.free.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemLanguageTitleBinding implements ViewBinding {
    public final AppCompatTextView rootView;

    public ItemLanguageTitleBinding(AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
