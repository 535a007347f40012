/*
 * Binds the online notice tree, whose root is a ConstraintLayout. bind checks that an ImageView, a
 * Guideline, an SVGAImageView and a TextView all exist under the root before building the binding.
 * The binding keeps only the root, so other views are reached through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class ViewOnlineNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the four children, plus the root again as svgaOnlineRoot, all already checked by
   * bind; only rootView is stored.
   */
  public ViewOnlineNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlayIng,
      @NonNull Guideline roomGuideline, @NonNull SVGAImageView svgaOnlineAvatar,
      @NonNull ConstraintLayout svgaOnlineRoot, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlineNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnlineNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493283, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnlineNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = 2131296436;
      ImageView ivPlayIng = rootView.findViewById(id);
      if (ivPlayIng == null) {
        break missingId;
      }

      id = 2131296982;
      Guideline roomGuideline = rootView.findViewById(id);
      if (roomGuideline == null) {
        break missingId;
      }

      id = 2131297330;
      SVGAImageView svgaOnlineAvatar = rootView.findViewById(id);
      if (svgaOnlineAvatar == null) {
        break missingId;
      }

      // The root itself fills the svgaOnlineRoot part, so there is no lookup or null check for it;
      // the cast throws ClassCastException if the root is some other type, before tvRoomName is
      // looked up.
      ConstraintLayout svgaOnlineRoot = (ConstraintLayout) rootView;

      id = 2131297874;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ViewOnlineNoticeBinding((ConstraintLayout) rootView, ivPlayIng, roomGuideline,
          svgaOnlineAvatar, svgaOnlineRoot, tvRoomName);
    }
    // For example, a missing Guideline leaves id at 2131296982, and that resource's name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
