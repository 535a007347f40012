/*
 * Wraps a layout whose root is a FrameLayout and exposes only that root through getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActivityLinkOne2oneBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * bind passes the same FrameLayout as both arguments, and the first one is stored as the root.
     */
    public ActivityLinkOne2oneBinding(FrameLayout FrameLayout, FrameLayout FrameLayout2) {
        this.rootView = FrameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLinkOne2oneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLinkOne2oneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131492913, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLinkOne2oneBinding bind(View view) {
        // A null view throws a NullPointerException with the message rootView before the cast. A
        // view that is not a FrameLayout throws ClassCastException on the next line.
        Objects.requireNonNull(view, "rootView");
        FrameLayout FrameLayout = (FrameLayout) view;
        return new ActivityLinkOne2oneBinding(FrameLayout, FrameLayout);
    }
}
