/*
 * Binds the gallery_item_image layout: inflate builds the tree, and bind requires the mask, image,
 * selector and text children, throwing a NullPointerException naming the first one missing. Only
 * the RelativeLayout root is kept, so callers reach the children through getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class GalleryItemImageBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Receives four children but stores only the root; they serve only to prove the layout has them.
   */
  public GalleryItemImageBinding(RelativeLayout rootView, View mask,
      SafetySimpleDraweeView image, FrameLayout selector,
      TextView text) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GalleryItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true,
   * which requires parent to be non-null.
   */
  public static GalleryItemImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks mask, image, selector and text in that order; the first absent id ends the block and is
   * reported below.
   */
  public static GalleryItemImageBinding bind(View rootView) {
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

      id = R.id.selector;
      FrameLayout selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root has
      // another type.
      return new GalleryItemImageBinding((RelativeLayout) rootView, mask, image, selector, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
