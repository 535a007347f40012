/*
 * Binds the work_guide_background layout, whose root is a LinearLayout with no child views bound.
 * inflate builds the tree, and bind only wraps the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class WorkGuideBackgroundBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes just the root, since there are no child views to pass.
     */
    public WorkGuideBackgroundBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkGuideBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkGuideBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true, parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.work_guide_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkGuideBackgroundBinding bind(@NonNull View rootView) {
        // With no child ids to look up, the only failure checked is a null root. It is reported as
        // a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires a LinearLayout root; any other type throws ClassCastException.
        return new WorkGuideBackgroundBinding((LinearLayout) rootView);
    }
}
