/*
 * Binds the user base-info item: a FrameLayout root with an avatar image, an info
 * LinearLayoutCompat and a name text. inflate builds item_user_base_info_view and passes it to
 * bind. bind requires all three children in order and throws NullPointerException naming the first
 * one not found. Only the root is stored, and getRoot returns it.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemUserBaseInfoViewBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ItemUserBaseInfoViewBinding(FrameLayout rootView, SafetySimpleDraweeView avatarImage, LinearLayoutCompat infoLayout, TextView nameText) {
        this.rootView = rootView;
    }

    public static ItemUserBaseInfoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserBaseInfoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_base_info_view, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserBaseInfoViewBinding bind(View rootView) {
        // id follows the lookups, so with avatar_image and info_layout present but name_text
        // absent, the message names name_text.
        int id = R.id.avatar_image;
        SafetySimpleDraweeView avatarImage = (SafetySimpleDraweeView) rootView.findViewById(id);
        if (avatarImage != null) {
            id = R.id.info_layout;
            LinearLayoutCompat infoLayout = (LinearLayoutCompat) rootView.findViewById(id);
            if (infoLayout != null) {
                id = R.id.name_text;
                TextView nameText = (TextView) rootView.findViewById(id);
                if (nameText != null) {
                    // The root must be a FrameLayout and each child must match its cast type, or
                    // ClassCastException is thrown.
                    return new ItemUserBaseInfoViewBinding((FrameLayout) rootView, avatarImage, infoLayout, nameText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
