/*
 * Gives typed access to the cancel and ok buttons of the dialog_vpn_guide layout. Only bind is
 * offered, so the caller inflates the layout and passes its root. bind also requires try2 and
 * message views, checks the four ids in order, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.talrorex.smart.free.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrorex.smart.free.R;

public final class DialogVpnGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView cancel;
    public final AppCompatTextView ok;

    /**
     * All four parameters are AppCompatTextViews, so only their position separates them; bind
     * passes them in lookup order: cancel, try2, ok, message.
     */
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

    /**
     * Looks up every view the constructor takes by its id; the first one missing is named in the
     * NullPointerException.
     */
    @NonNull
    public static DialogVpnGuideBinding bind(@NonNull View rootView) {
        // Set before each lookup, so if try2 is missing, cancel was already found and the message
        // names try2.
        int id;
        missingId: {
            id = R.id.cancel;
            AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.try2;
            AppCompatTextView try2 = ViewBindings.findChildViewById(rootView, id);
            if (try2 == null) {
                break missingId;
            }
            id = R.id.ok;
            AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }
            id = R.id.message;
            AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            // Reached only after all four views were found; the root must be a ConstraintLayout or
            // the cast throws.
            return new DialogVpnGuideBinding((ConstraintLayout) rootView, cancel, try2, ok, message);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
