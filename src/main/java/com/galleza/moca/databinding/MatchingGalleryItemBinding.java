/*
 * Binds the gallery item layout. bind requires one SafetySimpleDraweeView child under a
 * LinearLayout root. The constructor also resolves galleryAvatar by R.id, which is null if that id
 * is absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MatchingGalleryItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final SafetySimpleDraweeView imageView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView galleryAvatar;

  /**
   * imageView is the view bind found, while galleryAvatar comes from a separate lookup on root, so
   * the two fields are filled independently.
   */
  public MatchingGalleryItemBinding(LinearLayout root, SafetySimpleDraweeView imageView) {
    this.galleryAvatar = root.findViewById(com.galleza.moca.R.id.galleryAvatar);
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static MatchingGalleryItemBinding bind(View rootView) {
    int id;
    missingId: {
      // A null lookup breaks out with id set, so the exception gives that view's resource name.
      id = 2131296773;
      SafetySimpleDraweeView imageView = rootView.findViewById(2131296773);
      if (imageView == null) {
        break missingId;
      }
      return new MatchingGalleryItemBinding((LinearLayout) rootView, imageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static MatchingGalleryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MatchingGalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes layout params unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.matching_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
