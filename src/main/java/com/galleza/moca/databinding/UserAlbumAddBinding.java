/*
 * Wraps the user_album_add layout, whose FrameLayout root is the only view this binding holds.
 * inflate builds the layout, optionally adds it to a parent, and bind wraps the root without
 * looking up any children.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class UserAlbumAddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public UserAlbumAddBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAlbumAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAlbumAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_album_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAlbumAddBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException labelled rootView for a null argument. A non-null root that is
    // not a FrameLayout gets past this check and fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserAlbumAddBinding((FrameLayout) rootView);
  }
}
