/*
 * Binds the fragment_user_verify_upload_video layout. inflate builds the tree, and bind requires
 * five children by id, throwing a NullPointerException that names the first one missing. The
 * constructor stores only the root and videoFrame, and fetches startRecordButton from the root
 * with no null check.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;

public final class FragmentUserVerifyUploadVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final XUIFrameLayout videoFrame;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View startRecordButton;

  /**
   * dividerView, videoTitle, playIcon and durationText must exist for bind to succeed, but no
   * field keeps them.
   */
  public FragmentUserVerifyUploadVideoBinding(ConstraintLayout rootView,
      View dividerView, XUIFrameLayout videoFrame,
      XUITextView videoTitle, ImageView playIcon,
      TextView durationText) {
    // Resolved by camelCase id at construction; it is null if the tree has no view with that id.
    this.startRecordButton = rootView.findViewById(com.galleza.moca.R.id.startRecordButton);
    this.rootView = rootView;
    this.videoFrame = videoFrame;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUserVerifyUploadVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * root itself when attachToParent is true, which then needs a non-null parent.
   */
  public static FragmentUserVerifyUploadVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_verify_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserVerifyUploadVideoBinding bind(View rootView) {
    // Tracks the current lookup, so the error path reports the exact absent view; for example,
    // play_icon if the first three were found.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.video_frame;
      XUIFrameLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.video_title;
      XUITextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type.
      return new FragmentUserVerifyUploadVideoBinding((ConstraintLayout) rootView, dividerView,
          videoFrame, videoTitle, playIcon, durationText);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
