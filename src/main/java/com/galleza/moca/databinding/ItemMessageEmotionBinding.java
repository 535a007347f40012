/*
 * Binds the message emotion item, whose root must be a LinearLayout holding a Fresco
 * SimpleDraweeView under emotion_image. bind throws if that view is missing, and the constructor
 * keeps only the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.moca.R;

public final class ItemMessageEmotionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The verified emotionImage is passed in but not stored; it is reached through rootView.
   */
  public ItemMessageEmotionBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView emotionImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this item's root rather than the parent.
    View root = inflater.inflate(R.layout.item_message_emotion, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageEmotionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // The only check; on failure id holds emotion_image.
    missingId: {
      id = R.id.emotion_image;
      SimpleDraweeView emotionImage = rootView.findViewById(id);
      if (emotionImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemMessageEmotionBinding((LinearLayout) rootView, emotionImage);
    }
    // Produces a message ending in ":id/emotion_image" when the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
