package com.talrorex.smart.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

/**
 * Binding for the camera permission tip dialog: a settings button and a cancel button under the
 * ConstraintLayout root.
 */
public final class DialogPermissionTipBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView cancel;
    @NonNull
    public final AppCompatTextView setting;

    public DialogPermissionTipBinding(ConstraintLayout rootView, @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView setting) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.setting = setting;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the result is the layout root, not parent; it is added to
        // parent by hand only when asked.
        View root = inflater.inflate(R.layout.dialog_permission_tip, parent, false);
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
    public static DialogPermissionTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cancel;
            AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.setting;
            AppCompatTextView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }
            return new DialogPermissionTipBinding((ConstraintLayout) rootView, cancel, setting);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
