/*
 * Binds the item_user_info_gift_more_item layout, whose LinearLayout root is the only view it
 * holds; inflate passes the new view to bind, which only checks and casts the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

import java.util.Objects;

public final class ItemUserInfoGiftMoreItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ItemUserInfoGiftMoreItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserInfoGiftMoreItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoGiftMoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info_gift_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoGiftMoreItemBinding bind(View rootView) {
        // Null input fails here with a NullPointerException whose message is rootView, before the
        // cast below could throw ClassCastException for a root that is not a LinearLayout.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemUserInfoGiftMoreItemBinding((LinearLayout) rootView);
    }
}
