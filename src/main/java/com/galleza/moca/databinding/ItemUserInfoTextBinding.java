/*
 * Binds the item_user_info_text layout, a LinearLayout root with a title text, an icon image and a
 * content text. Either inflate overload ends in bind, which requires all three children and throws
 * a NullPointerException naming the first missing id. Only the root survives into the binding.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemUserInfoTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * titleView, iconView and contentView are accepted but not stored.
     */
    public ItemUserInfoTextBinding(LinearLayout rootView, TextView titleView, ImageView iconView, TextView contentView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserInfoTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoTextBinding bind(View rootView) {
        // Left as titleView when the first lookup fails; the else branches below set the id of
        // whichever later lookup failed, for example iconView if only that one is absent.
        int id = R.id.titleView;
        TextView textView = (TextView) rootView.findViewById(R.id.titleView);
        if (textView != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iconView);
            if (imageView != null) {
                TextView textView2 = (TextView) rootView.findViewById(R.id.contentView);
                if (textView2 != null) {
                    // The cast throws ClassCastException if the root is not a LinearLayout.
                    return new ItemUserInfoTextBinding((LinearLayout) rootView, textView, imageView, textView2);
                }
                id = R.id.contentView;
            } else {
                id = R.id.iconView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
