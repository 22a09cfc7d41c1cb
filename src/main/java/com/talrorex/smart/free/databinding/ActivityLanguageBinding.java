/*
 * Gives typed access to the back button and the language list of the activity_language layout.
 * inflate creates the layout without a parent and passes it to bind, which requires both children
 * and a ConstraintLayout root before it builds the binding.
 */
package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

public final class ActivityLanguageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final RecyclerView languageList;

    public ActivityLanguageBinding(ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull RecyclerView languageList) {
        this.rootView = rootView;
        this.back = back;
        this.languageList = languageList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so no ViewGroup supplies LayoutParams for the root; the caller
        // attaches the view itself, usually through setContentView.
        return bind(inflater.inflate(R.layout.activity_language, null, false));
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when the labeled block is left early the
        // message names that view. back is checked first, so if both views are missing only back
        // is reported.
        int id;
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.language_list;
            RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
            if (languageList == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded; the cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new ActivityLanguageBinding((ConstraintLayout) rootView, back, languageList);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
