/*
 * Binds the gallery_item_video layout: bind requires the mask, image and video_text children,
 * throwing a NullPointerException naming the first missing id. The constructor keeps only the
 * RelativeLayout root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class GalleryItemVideoBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * The three children are passed in but not stored; bind only needs them to exist.
   */
  public GalleryItemVideoBinding(RelativeLayout rootView, View mask,
      SafetySimpleDraweeView image, TextView text) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GalleryItemVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the inflated root to parent only when attachToParent is true, which then requires parent
   * to be non-null.
   */
  public static GalleryItemVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleryItemVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.image;
      SafetySimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Looked up under video_text, not text as in the image item, though the local name is the
      // same.
      id = R.id.video_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root has
      // another type.
      return new GalleryItemVideoBinding((RelativeLayout) rootView, mask, image, text);
    }
    // Converts the failing id to a resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
