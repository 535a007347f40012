/*
 * Binds the view_userinfo_content_photo layout. inflate builds the tree and passes its root to
 * bind, which requires first_img, second_img, view_pager, single_img_layout and title and hands
 * them to the constructor. The constructor also looks up image_back, image_delete,
 * image_viewpager, titleBar and tv_photo_index by itself, with no required-view check. Those five
 * fields can therefore be null, while the fields filled from bind's arguments never are when built
 * through bind. A missing required view stops binding with a NullPointerException naming it.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

public final class ViewUserinfoContentPhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImg;

    @NonNull
    public final ImageView secondImg;

    @NonNull
    public final LinearLayout singleImgLayout;

    @NonNull
    public final InkeViewPager viewPager;

    @NonNull
    public final TextView title;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.view.View imageBack;
    public final android.view.View imageDelete;
    public final com.quavatro.ingkee.base.ui.viewpager.InkeViewPager imageViewpager;
    public final com.galleza.common.ui.widget.IkTitleBar titleBar;
    public final android.widget.TextView tvPhotoIndex;

    /**
     * The argument order differs from the field order: viewPager comes before singleImgLayout,
     * matching the call in bind. Because the two types differ, the compiler rejects a call that
     * swaps them.
     */
    public ViewUserinfoContentPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImg, @NonNull ImageView secondImg,
            @NonNull InkeViewPager viewPager, @NonNull LinearLayout singleImgLayout,
            @NonNull TextView title) {
        // These lookups search only the root passed in. findViewById returns null for any id not
        // in that tree, and the null is stored as it is, so code that reads these fields must
        // handle null.
        this.imageBack = rootView.findViewById(com.galleza.moca.R.id.image_back);
        this.imageDelete = rootView.findViewById(com.galleza.moca.R.id.image_delete);
        this.imageViewpager = rootView.findViewById(com.galleza.moca.R.id.image_viewpager);
        this.titleBar = rootView.findViewById(com.galleza.moca.R.id.titleBar);
        this.tvPhotoIndex = rootView.findViewById(com.galleza.moca.R.id.tv_photo_index);
        this.rootView = rootView;
        this.firstImg = firstImg;
        this.secondImg = secondImg;
        this.singleImgLayout = singleImgLayout;
        this.viewPager = viewPager;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserinfoContentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserinfoContentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params, because attachToRoot is false. With
        // attachToParent true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.view_userinfo_content_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserinfoContentPhotoBinding bind(@NonNull View rootView) {
        // Remembers the id being looked up so a missing view can be named in the error.
        int id;
        // Lookups run in the constructor's argument order. id keeps the last id tried, so a break
        // reports exactly the view that was not found and skips the remaining lookups.
        missingId: {
            id = R.id.first_img;
            ImageView firstImg = rootView.findViewById(id);
            if (firstImg == null) {
                break missingId;
            }

            id = R.id.second_img;
            ImageView secondImg = rootView.findViewById(id);
            if (secondImg == null) {
                break missingId;
            }

            id = R.id.view_pager;
            InkeViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.single_img_layout;
            LinearLayout singleImgLayout = rootView.findViewById(id);
            if (singleImgLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is another type, even when all five views were found.
            return new ViewUserinfoContentPhotoBinding((ConstraintLayout) rootView, firstImg,
                    secondImg, viewPager, singleImgLayout, title);
        }
        // Only reached through a break, with id naming the missing view. For example, it names
        // R.id.title when the first four lookups succeed and the last fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
