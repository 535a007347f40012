/*
 * Binds the view_link_video layout, exposing a cover image, a top container and a TextureView
 * under an XUIFrameLayout root. inflate builds the tree and passes its root to bind. bind requires
 * cover_image, play_id, top_container and video_player in that order and throws a
 * NullPointerException naming the first one missing. The constructor keeps the found views and
 * also runs unchecked findViewById calls on the root for containerLayout, linkVideoBackground and
 * linkVideoTextureView, so those three fields are null when the layout lacks their ids.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ViewLinkVideoBinding implements ViewBinding {
  public final XUIFrameLayout rootView;

  public final SafetySimpleDraweeView coverImage;

  public final ConstraintLayout topContainer;

  public final TextureView videoPlayer;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
  public final android.view.View linkVideoBackground;
  public final android.view.View linkVideoTextureView;

  public ViewLinkVideoBinding(XUIFrameLayout rootView,
      SafetySimpleDraweeView coverImage, FrameLayout playId,
      ConstraintLayout topContainer, TextureView videoPlayer) {
    // containerLayout must be a ConstraintLayout if it is found; a view of another type under this
    // id throws a ClassCastException on assignment.
    this.containerLayout = rootView.findViewById(com.galleza.moca.R.id.containerLayout);
    this.linkVideoBackground = rootView.findViewById(com.galleza.moca.R.id.linkVideoBackground);
    this.linkVideoTextureView = rootView.findViewById(com.galleza.moca.R.id.linkVideoTextureView);
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.topContainer = topContainer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  public XUIFrameLayout getRoot() {
    return rootView;
  }

  public static ViewLinkVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLinkVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the returned view as this layout's root
    // while still taking layout params from the parent.
    View root = inflater.inflate(R.layout.view_link_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with top_container absent, cover_image and play_id pass, id is left at
   * R.id.top_container, video_player is never searched, and the message ends in id/top_container.
   */
  public static ViewLinkVideoBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.cover_image;
      SafetySimpleDraweeView coverImage = (SafetySimpleDraweeView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.play_id;
      FrameLayout playId = (FrameLayout) rootView.findViewById(id);
      if (playId == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = (ConstraintLayout) rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.video_player;
      TextureView videoPlayer = (TextureView) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all four ids were found; the root must be an XUIFrameLayout, or this
      // cast throws a ClassCastException.
      return new ViewLinkVideoBinding((XUIFrameLayout) rootView, coverImage, playId, topContainer,
          videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
