/*
 * Gives typed access to the single WebView of the activity_web layout. inflate builds the layout
 * without a parent and passes it to bind, which throws a NullPointerException naming web_view if
 * the view is absent.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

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

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root and supplies its layout
        // parameters.
        return bind(inflater.inflate(R.layout.activity_web, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // With a single lookup, a failure here always names web_view.
        int id;
        missingId: {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new ActivityWebBinding((ConstraintLayout) rootView, webView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
