package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

/**
 * Binding for the translating dialog: the spinning loading icon under the ConstraintLayout root.
 */
public final class DialogTranslatingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView loadingIcon;

    public DialogTranslatingBinding(ConstraintLayout rootView, @NonNull AppCompatImageView loadingIcon) {
        this.rootView = rootView;
        this.loadingIcon = loadingIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTranslatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the result is the layout root, not parent; it is added to
        // parent by hand only when asked.
        View root = inflater.inflate(R.layout.dialog_translating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static DialogTranslatingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_icon;
            AppCompatImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }
            return new DialogTranslatingBinding((ConstraintLayout) rootView, loadingIcon);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
