/*
 * Holds a language row whose root and selection flag can have different view types depending on
 * which constructor ran. One constructor takes a LinearLayout root with a text flag. Two take a
 * ConstraintLayout root with an image flag, with the two views in either argument order. classId
 * records which constructor was used, and getRoot uses it to pick the cast for the stored root.
 */
package com.talrorex.smart.free.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLanguageBinding implements ViewBinding {
    /**
     * Typed as Object because it holds either a LinearLayout or a ConstraintLayout, so each read
     * has to be cast.
     */
    public final Object rootView;

    @NonNull
    public final AppCompatTextView language;

    /**
     * Holds an AppCompatTextView or an AppCompatImageView, depending on the constructor, so users
     * must check or know its class before casting.
     */
    @NonNull
    public final Object selectFlag;

    // 存储rootView的布局类型
    public final int classId;

    public ItemLanguageBinding(LinearLayout rootView, final AppCompatTextView language, final AppCompatTextView selectFlag) {
        classId = 2;
        this.rootView = rootView;
        this.language = language;
        this.selectFlag = selectFlag;
    }

    @Override
    public View getRoot() {
        // Chooses the cast by classId: 0 and 1 were set by the ConstraintLayout constructors, and
        // any other value, here only 2, goes to the LinearLayout cast.
        switch (classId) {
            case 1:
                return getConstraintRoot();
            case 0:
                return getConstraintRoot();
            default:
                return (LinearLayout) rootView;
        }
    }

    public ConstraintLayout getConstraintRoot() {
        switch (classId) {
            case 1:
                return (ConstraintLayout) this.rootView;
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * This constructor and the next have the same parameter types in swapped order, so the
     * compiler picks one by the static types of the arguments; both end up storing the same
     * fields.
     */
    public ItemLanguageBinding(ConstraintLayout rootView, AppCompatImageView selectFlag, AppCompatTextView language) {
        classId = 1;
        this.rootView = rootView;
        this.selectFlag = selectFlag;
        this.language = language;
    }

    public ItemLanguageBinding(ConstraintLayout rootView, AppCompatTextView language, AppCompatImageView selectFlag) {
        classId = 0;
        this.rootView = rootView;
        this.language = language;
        this.selectFlag = selectFlag;
    }
}
