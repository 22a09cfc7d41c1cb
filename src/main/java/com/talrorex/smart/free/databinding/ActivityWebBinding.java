package com.talrorex.smart.free.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the web page screen: a ConstraintLayout root holding one WebView.
 */
public final class ActivityWebBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final WebView webView;

    public ActivityWebBinding(ConstraintLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
