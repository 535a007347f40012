/*
 * Binds the view_user_page_avatar layout to typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up five views by id in a fixed order and hands them to
 * the constructor. The constructor keeps the root, avatarImage and guideline in public final
 * fields. A lookup that finds nothing ends binding with a NullPointerException naming that id, so
 * bind returns only when the tree holds all five views.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

public final class ViewUserPageAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Guideline guideline;

    /**
     * Takes views that bind has already looked up and does no lookups or null checks itself, so a
     * caller that builds a binding directly is responsible for passing real views from the same
     * tree.
     */
    public ViewUserPageAvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage, @NonNull View topCover, @NonNull InkeViewPager pager,
            @NonNull TextView title, @NonNull Guideline guideline) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPageAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPageAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so a non-null parent only supplies
        // layout params. The view is added by hand below, and bind then searches the new root in
        // both cases.
        View root = inflater.inflate(R.layout.view_user_page_avatar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPageAvatarBinding bind(@NonNull View rootView) {
        // Remembers the id being looked up so a missing view can be named in the error.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed, so
        // the error below names the first missing view in lookup order. For example, if
        // avatar_image and top_cover exist but avatar_pager does not, the message names
        // avatar_pager.
        missingId: {
            id = R.id.avatar_image;
            ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.top_cover;
            View topCover = rootView.findViewById(id);
            if (topCover == null) {
                break missingId;
            }

            id = R.id.avatar_pager;
            InkeViewPager pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.avatar_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a tree with another root type throws
            // ClassCastException here even when all five views were found.
            return new ViewUserPageAvatarBinding((ConstraintLayout) rootView, avatarImage,
                    topCover, pager, title, guideline);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
