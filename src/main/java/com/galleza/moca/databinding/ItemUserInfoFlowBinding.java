/*
 * Binds the user-info flow row: a LinearLayout root with a title text, an arrow image and a
 * FlowTagLayout of tags. inflate builds item_user_info_flow and passes it to bind. bind checks the
 * three children in order and throws NullPointerException with the first missing view's resource
 * name. Only the root is stored, and getRoot returns it.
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
import com.galleza.moca.view.FlowTagLayout;

public final class ItemUserInfoFlowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ItemUserInfoFlowBinding(LinearLayout rootView, TextView titleText, ImageView arrowImage, FlowTagLayout tagLayout) {
        this.rootView = rootView;
    }

    public static ItemUserInfoFlowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoFlowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info_flow, parent, false);
        // With attachToParent true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoFlowBinding bind(View rootView) {
        // id advances per lookup; e.g. if title_text and arrow_image exist but info_content does
        // not, the message names info_content.
        int id = R.id.title_text;
        TextView titleText = (TextView) rootView.findViewById(id);
        if (titleText != null) {
            id = R.id.arrow_image;
            ImageView arrowImage = (ImageView) rootView.findViewById(id);
            if (arrowImage != null) {
                id = R.id.info_content;
                // In this layout info_content must be a FlowTagLayout; a TextView there, as in the
                // auth and edit rows, would throw ClassCastException.
                FlowTagLayout tagLayout = (FlowTagLayout) rootView.findViewById(id);
                if (tagLayout != null) {
                    // The root must be a LinearLayout for this cast to succeed.
                    return new ItemUserInfoFlowBinding((LinearLayout) rootView, titleText, arrowImage, tagLayout);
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
