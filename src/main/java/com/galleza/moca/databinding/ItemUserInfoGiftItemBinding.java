/*
 * Binds the item_user_info_gift_item layout, a LinearLayout root holding a name text, a count text
 * and a SafetySimpleDraweeView image. inflate hands the new view to bind, which requires all three
 * children and throws naming the first one missing; the constructor keeps only the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemUserInfoGiftItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ItemUserInfoGiftItemBinding(LinearLayout root, TextView tvName, TextView tvCount, SafetySimpleDraweeView ivImg) {
        this.rootView = root;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserInfoGiftItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoGiftItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout params; attachToParent true then
        // adds the view, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_user_info_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoGiftItemBinding bind(View rootView) {
        // Preset to tv_name so the exception reports it when the first lookup fails; later
        // failures replace it with their own id.
        int id = R.id.tv_name;
        TextView textView = (TextView) rootView.findViewById(R.id.tv_name);
        if (textView != null) {
            TextView textView2 = (TextView) rootView.findViewById(R.id.tvCount);
            if (textView2 != null) {
                SafetySimpleDraweeView safetySimpleDraweeView = (SafetySimpleDraweeView) rootView.findViewById(R.id.ivImg);
                if (safetySimpleDraweeView != null) {
                    // A root that is not a LinearLayout fails this cast with ClassCastException.
                    return new ItemUserInfoGiftItemBinding((LinearLayout) rootView, textView, textView2, safetySimpleDraweeView);
                }
                id = R.id.ivImg;
            } else {
                id = R.id.tvCount;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
