/*
 * Binds the like-scroll item layout, whose root must be a ConstraintLayout. bind requires
 * like_image, coin_icon, right_corner_text and bottom_right_corner_text, and throws on the first
 * one absent. The constructor keeps only the root in a field, so those children are reached
 * afterwards through rootView.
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
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemLikeScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Called by bind with four verified children, which are checked there but not stored here.
   */
  public ItemLikeScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafetySimpleDraweeView likeImage, @NonNull ImageView coinIcon,
      @NonNull TextView rightCornerText, @NonNull TextView bottomRightCornerText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root, which bind needs, rather
    // than the parent; parent only lends layout params.
    View root = inflater.inflate(R.layout.item_like_scroll, parent, false);
    // attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeScrollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so on a break it names the view that was not found, and
    // lookup order decides which missing id gets reported.
    missingId: {
      id = R.id.like_image;
      SafetySimpleDraweeView likeImage = rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.right_corner_text;
      TextView rightCornerText = rootView.findViewById(id);
      if (rightCornerText == null) {
        break missingId;
      }

      id = R.id.bottom_right_corner_text;
      TextView bottomRightCornerText = rootView.findViewById(id);
      if (bottomRightCornerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLikeScrollBinding((ConstraintLayout) rootView, likeImage, coinIcon,
          rightCornerText, bottomRightCornerText);
    }
    // Converts the failing integer id to its package:type/entry name. A missing coin_icon, for
    // example, ends the message with ":id/coin_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
