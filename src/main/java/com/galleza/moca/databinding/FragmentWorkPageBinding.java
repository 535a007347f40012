/*
 * Binds the fragment_work_page layout, a ConstraintLayout tree that mixes containers, SVGA
 * animation views, ConstraintLayout Groups, a SwitchCompat and a CameraX PreviewView. inflate
 * builds the tree from the layout resource and passes its root to bind. bind resolves twenty-one
 * required children one by one and throws a NullPointerException naming the first id that has no
 * view. After every lookup succeeds, the constructor stores sixteen of those children plus the
 * root in final fields; the other five only have to exist.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds references only; every field is final and set once in the constructor, and no method here
 * changes the views.
 */
public final class FragmentWorkPageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayoutCompat leftContainer;

  public final LinearLayoutCompat rightContainer;

  public final ImageView avatarImage;

  /**
   * A Group, so changing its visibility affects every view it references at once.
   */
  public final Group badgeGroup;

  public final FrameLayout mediaFrame;

  public final Group emptyGroup;

  /**
   * SVGA animation view; this binding only exposes it, and starting or stopping playback is left
   * to callers.
   */
  public final SVGAImageView firstAnimView;

  public final SVGAImageView secondAnimView;

  public final Group loadingGroup;

  /**
   * Exposed so callers can read or set its checked state directly.
   */
  public final SwitchCompat privacySwitch;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  public final TextView descriptionText;

  /**
   * CameraX PreviewView; the binding only hands it over, and attaching a camera preview to it is
   * left to callers.
   */
  public final PreviewView cameraPreview;

  public final TextView footerText;

  /**
   * coverImage, emptyText, bottomBar, spaceView and statusText must be present for bind to pass,
   * but no field keeps them.
   */
  public FragmentWorkPageBinding(ConstraintLayout rootView,
      LinearLayoutCompat leftContainer, LinearLayoutCompat rightContainer,
      ImageView avatarImage, Group badgeGroup, FrameLayout mediaFrame,
      ImageView coverImage, Group emptyGroup,
      SVGAImageView firstAnimView, TextView emptyText,
      SVGAImageView secondAnimView, LinearLayoutCompat bottomBar,
      Space spaceView, Group loadingGroup, SwitchCompat privacySwitch,
      TextView titleText, TextView subtitleText, TextView countText,
      TextView descriptionText, TextView statusText,
      PreviewView cameraPreview, TextView footerText) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.avatarImage = avatarImage;
    this.badgeGroup = badgeGroup;
    this.mediaFrame = mediaFrame;
    this.emptyGroup = emptyGroup;
    this.firstAnimView = firstAnimView;
    this.secondAnimView = secondAnimView;
    this.loadingGroup = loadingGroup;
    this.privacySwitch = privacySwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.descriptionText = descriptionText;
    this.cameraPreview = cameraPreview;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and nothing is
   * attached.
   */
  public static FragmentWorkPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params during inflation, then adds the root by hand when
   * attachToParent is true, which then needs a non-null parent.
   */
  public static FragmentWorkPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first null stops them, so the error names only the
   * earliest missing view even if several are absent.
   */
  public static FragmentWorkPageBinding bind(View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.left_container;
      LinearLayoutCompat leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayoutCompat rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_group;
      Group badgeGroup = rootView.findViewById(id);
      if (badgeGroup == null) {
        break missingId;
      }

      // Several ids in this layout carry a work_ prefix, so the field names here do not match
      // their ids one for one.
      id = R.id.work_media_frame;
      FrameLayout mediaFrame = rootView.findViewById(id);
      if (mediaFrame == null) {
        break missingId;
      }

      id = R.id.work_cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.first_anim_view;
      SVGAImageView firstAnimView = rootView.findViewById(id);
      if (firstAnimView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.second_anim_view;
      SVGAImageView secondAnimView = rootView.findViewById(id);
      if (secondAnimView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayoutCompat bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // Space is checked like any other view even though it only occupies layout room; without it,
      // bind fails.
      id = R.id.space_view;
      Space spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = rootView.findViewById(id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.privacy_switch;
      SwitchCompat privacySwitch = rootView.findViewById(id);
      if (privacySwitch == null) {
        break missingId;
      }

      id = R.id.work_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.work_subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.work_count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.work_status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.work_camera_preview;
      PreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.work_footer_text;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which throws ClassCastException if the layout's
      // root has another type.
      return new FragmentWorkPageBinding((ConstraintLayout) rootView, leftContainer, rightContainer,
          avatarImage, badgeGroup, mediaFrame, coverImage, emptyGroup, firstAnimView, emptyText,
          secondAnimView, bottomBar, spaceView, loadingGroup, privacySwitch, titleText, subtitleText,
          countText, descriptionText, statusText, cameraPreview, footerText);
    }
    // Converts the failing id to its package:type/entry name; for example, a missing
    // privacy_switch yields a message ending in id/privacy_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
