/*
 * Wraps the user_card_video layout, a ConstraintLayout root holding a loading view, a thumbnail
 * image and a TextureVideoView. inflate creates the layout, optionally attaches it to a parent,
 * and hands the root to bind. bind requires all three children before building the binding, but
 * the binding keeps only the root, so callers find the children again through getRoot().
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavatro.ingkee.common.widget.InkeLoadingView;

import com.galleza.moca.R;
import com.galleza.moca.video.widgets.TextureVideoView;

import androidx.viewbinding.ViewBinding;

public final class UserCardVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the loading, thumb and video views in that order; none of them is stored.
   */
  public UserCardVideoBinding(@NonNull ConstraintLayout rootView, @NonNull InkeLoadingView loading,
      @NonNull ImageView thumb, @NonNull TextureVideoView video) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run as loading, thumb, video, so when several are absent the error names only the
      // first of these.
      id = R.id.loading;
      InkeLoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.video;
      TextureVideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      return new UserCardVideoBinding((ConstraintLayout) rootView, loading, thumb, video);
    }
    // id holds whichever lookup broke out, e.g. R.id.thumb when loading exists but thumb does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
