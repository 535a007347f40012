/*
 * Binds the dialog_activity layout, whose root is a LinearLayout, and exposes its
 * SafetySimpleDraweeView and ImageView children as final fields. inflate builds the tree and calls
 * bind. bind looks up the two children by id in order and throws with the resource name of the
 * first one missing. After a successful bind, both fields are non-null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class DialogActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from bind's first checked lookup, so it is never null after bind returns.
   */
  @NonNull
  public final SafetySimpleDraweeView dialogActivityImage;

  /**
   * Filled from the second lookup; bind returns only when this view exists.
   */
  @NonNull
  public final ImageView imageView25;

  public DialogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SafetySimpleDraweeView dialogActivityImage, @NonNull ImageView imageView25) {
    this.rootView = rootView;
    this.dialogActivityImage = dialogActivityImage;
    this.imageView25 = imageView25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true the root is added below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The image is checked first, so when both children are absent the message names the image's
    // id. When only the ImageView is absent, id holds the ImageView's id.
    missingId: {
      id = 2131296367;
      SafetySimpleDraweeView dialogActivityImage = rootView.findViewById(id);
      if (dialogActivityImage == null) {
        break missingId;
      }

      id = 2131296597;
      ImageView imageView25 = rootView.findViewById(id);
      if (imageView25 == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root other than LinearLayout throws
      // ClassCastException here.
      return new DialogActivityBinding((LinearLayout) rootView, dialogActivityImage, imageView25);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
