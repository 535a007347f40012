/*
 * Binds the cavalier user item: a ConstraintLayout root with an avatar, an icon, name and level
 * texts, an appellation background and text, and a gift image. inflate builds item_user_cavalier
 * and calls bind. bind looks up all seven children in a fixed order and stops at the first missing
 * one, throwing NullPointerException with that view's resource name. The binding stores only the
 * root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemUserCavalierBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemUserCavalierBinding(ConstraintLayout rootView, SafetySimpleDraweeView avatarImage, ImageView iconImage, TextView nameText, TextView levelText, View appellationBackground, TextView appellationText, ImageView giftImage) {
        this.rootView = rootView;
    }

    public static ItemUserCavalierBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserCavalierBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_cavalier, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserCavalierBinding bind(View rootView) {
        // Each found view moves id to the next lookup; e.g. if the avatar, icon and name are found
        // but level_text is not, the message names level_text.
        int id = R.id.cavalier_avatar_image;
        SafetySimpleDraweeView avatarImage = (SafetySimpleDraweeView) rootView.findViewById(id);
        if (avatarImage != null) {
            id = R.id.cavalier_icon_image;
            ImageView iconImage = (ImageView) rootView.findViewById(id);
            if (iconImage != null) {
                id = R.id.cavalier_name_text;
                TextView nameText = (TextView) rootView.findViewById(id);
                if (nameText != null) {
                    id = R.id.level_text;
                    TextView levelText = (TextView) rootView.findViewById(id);
                    if (levelText != null) {
                        id = R.id.appellation_background;
                        // appellation_background is read as a plain View, so any view type
                        // satisfies it, while the other six children are cast to specific widget
                        // types.
                        View appellationBackground = rootView.findViewById(id);
                        if (appellationBackground != null) {
                            id = R.id.appellation_text;
                            TextView appellationText = (TextView) rootView.findViewById(id);
                            if (appellationText != null) {
                                id = R.id.gift_image;
                                ImageView giftImage = (ImageView) rootView.findViewById(id);
                                if (giftImage != null) {
                                    // The root must be a ConstraintLayout for this cast; any other
                                    // root type throws ClassCastException.
                                    return new ItemUserCavalierBinding((ConstraintLayout) rootView, avatarImage, iconImage, nameText, levelText, appellationBackground, appellationText, giftImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
