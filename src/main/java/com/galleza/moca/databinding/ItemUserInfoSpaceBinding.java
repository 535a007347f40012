/*
 * Binds the item_user_info_space layout, whose root is an android.widget.Space and the only view
 * kept; inflate feeds the inflated view to bind, which null-checks and casts it.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

import java.util.Objects;

public final class ItemUserInfoSpaceBinding implements ViewBinding {
    public final Space rootView;

    public ItemUserInfoSpaceBinding(Space rootView) {
        this.rootView = rootView;
    }

    @Override
    public Space getRoot() {
        return this.rootView;
    }

    public static ItemUserInfoSpaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params, while attaching
        // is left to the addView call below.
        View root = inflater.inflate(R.layout.item_user_info_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoSpaceBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other type throws ClassCastException here.
        return new ItemUserInfoSpaceBinding((Space) rootView);
    }
}
