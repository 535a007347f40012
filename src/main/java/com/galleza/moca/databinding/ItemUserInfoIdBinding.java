/*
 * Binds the item_user_info_id layout. bind, reached from either inflate overload, requires four
 * children found under the ids titleView, idView, iconView and contentView, and throws naming the
 * first one absent. The resulting binding keeps only the LinearLayout root.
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

public final class ItemUserInfoIdBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The parameter names differ from the ids bind looks up, and all but the root are discarded,
     * so getRoot is the only view reachable through this object.
     */
    public ItemUserInfoIdBinding(LinearLayout rootView, TextView labelView, TextView idView, ImageView copyView, TextView subLabelView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserInfoIdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoIdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only sets layout params here; with attachToParent true the parent must be
        // non-null for addView below.
        View root = inflater.inflate(R.layout.item_user_info_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoIdBinding bind(View rootView) {
        // If titleView is absent, no branch reassigns id, so this initial value names it in the
        // exception.
        int id = R.id.titleView;
        TextView textView = (TextView) rootView.findViewById(R.id.titleView);
        if (textView != null) {
            TextView textView2 = (TextView) rootView.findViewById(R.id.idView);
            if (textView2 != null) {
                ImageView imageView = (ImageView) rootView.findViewById(R.id.iconView);
                if (imageView != null) {
                    TextView textView3 = (TextView) rootView.findViewById(R.id.contentView);
                    if (textView3 != null) {
                        return new ItemUserInfoIdBinding((LinearLayout) rootView, textView, textView2, imageView, textView3);
                    }
                    id = R.id.contentView;
                } else {
                    id = R.id.iconView;
                }
            } else {
                id = R.id.idView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
