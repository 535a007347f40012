/*
 * Binds the album photo item: a ConstraintLayout root holding a SafetySimpleDraweeView photo and a
 * description text. inflate creates item_user_album_photo and hands it to bind. bind checks both
 * children by id, throws naming the first missing one, and stores only the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemUserAlbumPhotoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemUserAlbumPhotoBinding(ConstraintLayout rootView, SafetySimpleDraweeView photoImage, TextView desText) {
        this.rootView = rootView;
    }

    public static ItemUserAlbumPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserAlbumPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_album_photo, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserAlbumPhotoBinding bind(View rootView) {
        // id advances with each lookup; e.g. when photo_image exists but photo_des_text does not,
        // the exception names photo_des_text.
        int id = R.id.photo_image;
        SafetySimpleDraweeView photoImage = (SafetySimpleDraweeView) rootView.findViewById(id);
        if (photoImage != null) {
            id = R.id.photo_des_text;
            TextView desText = (TextView) rootView.findViewById(id);
            if (desText != null) {
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                return new ItemUserAlbumPhotoBinding((ConstraintLayout) rootView, photoImage, desText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
