/*
 * Binds the item_video_page layout, a RelativeLayout root holding an InkeLoadingView, a cover
 * ImageView and an AutoSizeVideoView. bind, reached from both inflate overloads, requires those
 * three children in that order and throws naming the first one missing. The binding keeps only the
 * root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.common.widget.InkeLoadingView;

import com.galleza.moca.R;
import com.galleza.moca.view.AutoSizeVideoView;

public final class ItemVideoPageBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * loadingView, imgCover and videoView are checked by bind but never stored.
     */
    public ItemVideoPageBinding(RelativeLayout root, InkeLoadingView loadingView, ImageView imgCover, AutoSizeVideoView videoView) {
        this.rootView = root;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemVideoPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVideoPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_video_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoPageBinding bind(View rootView) {
        // Holds loading_view so that a failed first lookup is reported under that id.
        int id = R.id.loading_view;
        InkeLoadingView loadingView = (InkeLoadingView) rootView.findViewById(R.id.loading_view);
        if (loadingView != null) {
            ImageView imgCover = (ImageView) rootView.findViewById(R.id.img_cover);
            if (imgCover != null) {
                AutoSizeVideoView videoView = (AutoSizeVideoView) rootView.findViewById(R.id.video_view);
                if (videoView != null) {
                    // A root that is not a RelativeLayout throws ClassCastException at this cast.
                    return new ItemVideoPageBinding((RelativeLayout) rootView, loadingView, imgCover, videoView);
                }
                id = R.id.video_view;
            } else {
                id = R.id.img_cover;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
