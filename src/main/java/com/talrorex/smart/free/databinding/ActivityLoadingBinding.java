/*
 * Gives typed access to the single progress bar of the activity_loading layout. inflate creates
 * the layout without a parent and hands it to bind, which throws a NullPointerException naming
 * progress_loading if the bar is absent.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

public final class ActivityLoadingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Set only by the constructor; through bind it always refers to a view found under
     * R.id.progress_loading.
     */
    @NonNull
    public final ProgressBar progressLoading;

    public ActivityLoadingBinding(ConstraintLayout rootView, @NonNull ProgressBar progressLoading) {
        this.rootView = rootView;
        this.progressLoading = progressLoading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_loading, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required view, a failure here always names progress_loading.
            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout, so the layout's top element must be one.
            return new ActivityLoadingBinding((ConstraintLayout) rootView, progressLoading);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
