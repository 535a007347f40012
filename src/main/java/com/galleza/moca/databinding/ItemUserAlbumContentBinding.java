/*
 * Binds the album content item: a FrameLayout root with a description text and a zoomable photo
 * view. inflate creates item_user_album_content and calls bind. bind checks for both children in
 * that order before building the binding, whose only stored field is the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.zoom.zoomable.ZoomableDraweeView;
import com.galleza.moca.R;

public final class ItemUserAlbumContentBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ItemUserAlbumContentBinding(FrameLayout rootView, TextView desText, ZoomableDraweeView photoView) {
        this.rootView = rootView;
    }

    public static ItemUserAlbumContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserAlbumContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_album_content, parent, false);
        // Attaching requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserAlbumContentBinding bind(View rootView) {
        // If des_text is missing the message names des_text; if it exists but photo_view does not,
        // id has moved on and photo_view is named.
        int id = R.id.des_text;
        TextView desText = (TextView) rootView.findViewById(id);
        if (desText != null) {
            id = R.id.photo_view;
            ZoomableDraweeView photoView = (ZoomableDraweeView) rootView.findViewById(id);
            if (photoView != null) {
                // The root must be a FrameLayout and photo_view a ZoomableDraweeView, or a cast
                // throws ClassCastException.
                return new ItemUserAlbumContentBinding((FrameLayout) rootView, desText, photoView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
