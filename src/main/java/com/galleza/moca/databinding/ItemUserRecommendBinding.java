/*
 * Binds the item_user_recommend layout, a LinearLayout root with an avatar SafetySimpleDraweeView,
 * a gender ImageView and a name TextView. bind, called by both inflate overloads, checks the three
 * children in that order and throws naming the first one missing. The binding keeps only the root.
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
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemUserRecommendBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Only root is stored; the avatar, gender and name views are discarded.
     */
    public ItemUserRecommendBinding(LinearLayout root, SafetySimpleDraweeView userAvatarView, ImageView userGenderView, TextView userNameView) {
        this.rootView = root;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always inflated detached; when attachToRoot is true, the root parameter must be non-null
        // for the addView call.
        View root2 = inflater.inflate(R.layout.item_user_recommend, root, false);
        if (attachToRoot) {
            root.addView(root2);
        }
        return bind(root2);
    }

    public static ItemUserRecommendBinding bind(View rootView) {
        // Preset to the avatar id, which the exception names if the avatar lookup fails.
        int id = R.id.user_avatar_view;
        SafetySimpleDraweeView safetySimpleDraweeView = (SafetySimpleDraweeView) rootView.findViewById(R.id.user_avatar_view);
        if (safetySimpleDraweeView != null) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.user_gender_view);
            if (imageView != null) {
                TextView textView = (TextView) rootView.findViewById(R.id.user_name_view);
                if (textView != null) {
                    // Casting a root that is not a LinearLayout throws ClassCastException.
                    return new ItemUserRecommendBinding((LinearLayout) rootView, safetySimpleDraweeView, imageView, textView);
                }
                id = R.id.user_name_view;
            } else {
                id = R.id.user_gender_view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
