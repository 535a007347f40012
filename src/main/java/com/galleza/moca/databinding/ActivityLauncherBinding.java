/*
 * Wraps a layout whose root is a FrameLayout and looks up no children, so getRoot is the only
 * access it gives.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActivityLauncherBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ActivityLauncherBinding(FrameLayout FrameLayout) {
        this.rootView = FrameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLauncherBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup, since addView is called on it.
     */
    public static ActivityLauncherBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131492912, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLauncherBinding bind(View view) {
        // A null view throws a NullPointerException with the message rootView. A non-null view
        // that is not a FrameLayout fails the cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new ActivityLauncherBinding((FrameLayout) view);
    }
}
