/*
 * Wraps the user_card_photo layout around its ConstraintLayout root. inflate builds the layout
 * from the resource and optionally adds it to a parent. bind then requires the photo drawee view
 * to be present before creating the binding. Only the root is kept as a field.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class UserCardPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the root is stored, so callers reach the photo view through getRoot() and a lookup of
   * R.id.photo.
   */
  public UserCardPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull SafetySimpleDraweeView photo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_card_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.photo;
      SafetySimpleDraweeView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails the cast with
      // ClassCastException.
      return new UserCardPhotoBinding((ConstraintLayout) rootView, photo);
    }
    // Runs only when the photo lookup fails; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
