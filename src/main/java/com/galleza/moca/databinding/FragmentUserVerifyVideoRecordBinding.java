/*
 * Binds the fragment_user_verify_video_record layout, a ConstraintLayout tree holding a CameraX
 * PreviewView and a VideoRecordView among its children. inflate builds the tree and passes the
 * root to bind. bind looks up fourteen required children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. When all are present, the constructor
 * keeps nine of them plus the root in fields, and resolves eight more views by camelCase id
 * straight from the root, leaving any of those null when absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.user.verify.VideoRecordView;

public final class FragmentUserVerifyVideoRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Found under record_close_icon; it is a separate field from closeButton, which the constructor
   * looks up by another id.
   */
  public final ImageView closeIcon;

  public final PreviewView cameraPreview;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides a whole set.
   */
  public final Group previewGroup;

  public final TextView countdownText;

  /**
   * Custom view; bind's assignment casts it, so a view with this id but another class throws
   * ClassCastException instead of the missing-view error.
   */
  public final VideoRecordView recordView;

  public final ImageView flashIcon;

  public final Group tipsGroup;

  public final ImageView switchIcon;

  public final Group controlsGroup;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View closeButton;
  public final android.view.View preview;
  /**
   * Typed as Group, so the view under id recordGroup must be a Group or the constructor throws
   * ClassCastException.
   */
  public final androidx.constraintlayout.widget.Group recordGroup;
  public final android.widget.TextView recordStateLabel;
  public final android.widget.ImageView rerecordButton;
  public final android.view.View reshootGroup;
  /**
   * Typed as ImageView; the view under id submitButton must be an ImageView or a subclass for the
   * constructor's assignment to succeed.
   */
  public final android.widget.ImageView submitButton;
  public final android.view.View submitGroup;

  /**
   * topBar, tipsText, controlsBackground, recordHint and durationText must exist for bind to pass,
   * but no field keeps them.
   */
  public FragmentUserVerifyVideoRecordBinding(ConstraintLayout rootView,
      View topBar, ImageView closeIcon, PreviewView cameraPreview,
      Group previewGroup, TextView countdownText,
      VideoRecordView recordView, ImageView flashIcon,
      TextView tipsText, Group tipsGroup, View controlsBackground,
      ImageView switchIcon, Group controlsGroup,
      TextView recordHint, TextView durationText) {
    // None of these eight lookups is checked, so each field is null when the tree has no matching
    // id.
    this.closeButton = rootView.findViewById(com.galleza.moca.R.id.closeButton);
    this.preview = rootView.findViewById(com.galleza.moca.R.id.preview);
    this.recordGroup = rootView.findViewById(com.galleza.moca.R.id.recordGroup);
    this.recordStateLabel = rootView.findViewById(com.galleza.moca.R.id.recordStateLabel);
    this.rerecordButton = rootView.findViewById(com.galleza.moca.R.id.rerecordButton);
    this.reshootGroup = rootView.findViewById(com.galleza.moca.R.id.reshootGroup);
    this.submitButton = rootView.findViewById(com.galleza.moca.R.id.submitButton);
    this.submitGroup = rootView.findViewById(com.galleza.moca.R.id.submitGroup);
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.cameraPreview = cameraPreview;
    this.previewGroup = previewGroup;
    this.countdownText = countdownText;
    this.recordView = recordView;
    this.flashIcon = flashIcon;
    this.tipsGroup = tipsGroup;
    this.switchIcon = switchIcon;
    this.controlsGroup = controlsGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUserVerifyVideoRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the root to parent only when attachToParent is
   * true, which requires parent to be non-null.
   */
  public static FragmentUserVerifyVideoRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_verify_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before looking it up, and the first null result breaks out to the
   * error code with that id.
   */
  public static FragmentUserVerifyVideoRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.record_close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.preview_group;
      Group previewGroup = rootView.findViewById(id);
      if (previewGroup == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.record_view;
      VideoRecordView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tips_group;
      Group tipsGroup = rootView.findViewById(id);
      if (tipsGroup == null) {
        break missingId;
      }

      id = R.id.controls_background;
      View controlsBackground = rootView.findViewById(id);
      if (controlsBackground == null) {
        break missingId;
      }

      id = R.id.switch_icon;
      ImageView switchIcon = rootView.findViewById(id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.controls_group;
      Group controlsGroup = rootView.findViewById(id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.record_hint;
      TextView recordHint = rootView.findViewById(id);
      if (recordHint == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with a different root type fails
      // with ClassCastException after all children were found.
      return new FragmentUserVerifyVideoRecordBinding((ConstraintLayout) rootView, topBar,
          closeIcon, cameraPreview, previewGroup, countdownText, recordView, flashIcon, tipsText,
          tipsGroup, controlsBackground, switchIcon, controlsGroup, recordHint, durationText);
    }
    // Turns the failing id into its resource name; for example, a missing flash_icon produces a
    // message ending in id/flash_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
