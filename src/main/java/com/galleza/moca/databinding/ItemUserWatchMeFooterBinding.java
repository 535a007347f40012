/*
 * Binds the item_user_watch_me_footer layout, whose FrameLayout root is the only view it holds;
 * inflate sends the new view through bind, which null-checks and casts it.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

import java.util.Objects;

public final class ItemUserWatchMeFooterBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ItemUserWatchMeFooterBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserWatchMeFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserWatchMeFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_user_watch_me_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserWatchMeFooterBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a FrameLayout throws ClassCastException at this cast.
        return new ItemUserWatchMeFooterBinding((FrameLayout) rootView);
    }
}
