/*
 * Binds the user-info edit item. bind requires three views: an avatar image at info_avatar_image,
 * a title text, and a subtitle text at info_content. bind throws NullPointerException naming the
 * first one missing. The constructor then also looks up six further views by id, among them a
 * title bar, an avatar drawee, property texts and a RecyclerView. findViewById leaves each of
 * those null when the tree lacks it. getRoot returns the LinearLayout root.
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

public final class ItemUserInfoEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final com.galleza.common.ui.widget.IkTitleBar titleBar;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView userInfoAvatar;
    public final android.view.View userInfoItemNext;
    public final android.widget.TextView userInfoItemPropertyName;
    public final android.widget.TextView userInfoItemPropertyValue;
    public final androidx.recyclerview.widget.RecyclerView userInfoRecyclerView;

    /**
     * These lookups run once, at construction, against rootView's subtree; the fields are final,
     * so views added to the tree later are not picked up.
     */
    public ItemUserInfoEditBinding(LinearLayout rootView, ImageView avatarImage, TextView titleText, TextView subtitleText) {
        this.titleBar = rootView.findViewById(com.galleza.moca.R.id.titleBar);
        this.userInfoAvatar = rootView.findViewById(com.galleza.moca.R.id.userInfoAvatar);
        this.userInfoItemNext = rootView.findViewById(com.galleza.moca.R.id.userInfoItemNext);
        this.userInfoItemPropertyName = rootView.findViewById(com.galleza.moca.R.id.userInfoItemPropertyName);
        this.userInfoItemPropertyValue = rootView.findViewById(com.galleza.moca.R.id.userInfoItemPropertyValue);
        this.userInfoRecyclerView = rootView.findViewById(com.galleza.moca.R.id.userInfoRecyclerView);
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemUserInfoEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserInfoEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_info_edit, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserInfoEditBinding bind(View rootView) {
        // id moves with each lookup, so e.g. a present info_avatar_image and title_text with no
        // info_content gives a message naming info_content.
        int id = R.id.info_avatar_image;
        ImageView avatarImage = (ImageView) rootView.findViewById(id);
        if (avatarImage != null) {
            id = R.id.title_text;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText != null) {
                // info_content is cast to TextView here, while the flow item casts the same id to
                // FlowTagLayout, so the view under that id must suit the layout being bound.
                id = R.id.info_content;
                TextView subtitleText = (TextView) rootView.findViewById(id);
                if (subtitleText != null) {
                    // The root must be a LinearLayout, or the cast throws ClassCastException.
                    return new ItemUserInfoEditBinding((LinearLayout) rootView, avatarImage, titleText, subtitleText);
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
