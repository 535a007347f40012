/*
 * Binds the user-info auth row: a LinearLayout root with an icon, a title text, an arrow image, a
 * value text and a hint text. inflate builds item_user_info_auth and hands it to bind. bind checks
 * all five children in order, throws NullPointerException naming the first absent one, and stores
 * only the root.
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

public final class ItemUserInfoAuthBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ItemUserInfoAuthBinding(LinearLayout rootView, ImageView iconImage, TextView titleText, ImageView arrowImage, TextView valueText, TextView hintText) {
        this.rootView = rootView;
    }

    public static ItemUserInfoAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info_auth, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent for addView.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoAuthBinding bind(View rootView) {
        // id tracks the lookup in progress; e.g. with icon_image, title_text and arrow_image
        // present but value_text absent, the exception names value_text.
        int id = R.id.icon_image;
        ImageView iconImage = (ImageView) rootView.findViewById(id);
        if (iconImage != null) {
            id = R.id.title_text;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText != null) {
                id = R.id.arrow_image;
                ImageView arrowImage = (ImageView) rootView.findViewById(id);
                if (arrowImage != null) {
                    id = R.id.value_text;
                    TextView valueText = (TextView) rootView.findViewById(id);
                    if (valueText != null) {
                        // hintText is looked up under info_content, so in this layout that id must
                        // be a TextView or the cast throws ClassCastException.
                        id = R.id.info_content;
                        TextView hintText = (TextView) rootView.findViewById(id);
                        if (hintText != null) {
                            // The root must be a LinearLayout, or the cast throws
                            // ClassCastException.
                            return new ItemUserInfoAuthBinding((LinearLayout) rootView, iconImage, titleText, arrowImage, valueText, hintText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
