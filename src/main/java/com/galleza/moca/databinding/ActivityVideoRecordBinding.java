/*
 * Gives typed access to the views of the activity_video_record layout. inflate builds the tree and
 * then calls bind, which looks up twenty child views by id in a fixed order. bind stops at the
 * first one it cannot find and throws with that id's resource name. Once all twenty are found, the
 * constructor keeps the exposed ones in final fields and looks up a second group of views by R.id
 * names without checking them. getRoot returns the top ConstraintLayout. Each call to bind or
 * inflate creates a new binding, and instances share no state.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;
import com.galleza.moca.link.view.BeautySettingView;
import com.galleza.moca.video.widgets.RecordButton;
import com.galleza.moca.video.widgets.TextureVideoView;

import androidx.viewbinding.ViewBinding;

public final class ActivityVideoRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and the other annotated fields up to videoView are filled from bind's checked
   * lookups, so after a successful bind none of them is null.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomPanel;

  @NonNull
  public final FrameLayout bottomPanelContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group recordGroup;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView effectSettings;

  @NonNull
  public final BeautySettingView beautySettingView;

  @NonNull
  public final ImageView cameraSwitchButton;

  @NonNull
  public final TextureView previewTextureView;

  @NonNull
  public final IkTitleBar titleBar;

  @NonNull
  public final Group tipsGroup;

  @NonNull
  public final XUILinearLayout xuiLinearLayout;

  @NonNull
  public final TextureVideoView videoView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView beautySetting;
  public final android.view.View blurViewBottom;
  public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
  public final android.widget.ProgressBar mediaProgress;
  public final androidx.constraintlayout.widget.Group previewGroup;
  public final android.widget.TextView recordStateText;
  public final android.widget.ImageView rerecordButton;
  public final com.galleza.moca.link.view.BeautySettingView settingView;
  public final android.widget.ImageView submitButton;
  public final android.view.TextureView textureView;
  public final androidx.constraintlayout.widget.Group videoGroup;
  public final com.galleza.common.ui.xui.layout.XUILinearLayout videoRequirements;

  public ActivityVideoRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull View bottomPanel, @NonNull FrameLayout bottomPanelContainer,
      @NonNull ImageView extraIcon, @NonNull ProgressBar progressBar,
      @NonNull ImageView recordIcon, @NonNull Group recordGroup,
      @NonNull RecordButton recordButton, @NonNull TextView hint,
      @NonNull ImageView effectSettings, @NonNull TextView effectText,
      @NonNull BeautySettingView beautySettingView, @NonNull ImageView cameraSwitchButton,
      @NonNull TextView switchText, @NonNull TextureView previewTextureView,
      @NonNull IkTitleBar titleBar, @NonNull Group tipsGroup,
      @NonNull XUILinearLayout xuiLinearLayout, @NonNull TextView xuiTextView2,
      @NonNull TextureVideoView videoView) {
    // These lookups run on whatever root the caller passed, and their results are never checked. A
    // field stays null when its id is absent from the tree, and a view whose class does not match
    // the field type throws ClassCastException on assignment.
    this.beautySetting = rootView.findViewById(com.galleza.moca.R.id.beautySetting);
    this.blurViewBottom = rootView.findViewById(com.galleza.moca.R.id.blurViewBottom);
    this.containerLayout = rootView.findViewById(com.galleza.moca.R.id.containerLayout);
    this.mediaProgress = rootView.findViewById(com.galleza.moca.R.id.mediaProgress);
    this.previewGroup = rootView.findViewById(com.galleza.moca.R.id.previewGroup);
    this.recordStateText = rootView.findViewById(com.galleza.moca.R.id.recordStateText);
    this.rerecordButton = rootView.findViewById(com.galleza.moca.R.id.rerecordButton);
    this.settingView = rootView.findViewById(com.galleza.moca.R.id.settingView);
    this.submitButton = rootView.findViewById(com.galleza.moca.R.id.submitButton);
    this.textureView = rootView.findViewById(com.galleza.moca.R.id.textureView);
    this.videoGroup = rootView.findViewById(com.galleza.moca.R.id.videoGroup);
    this.videoRequirements = rootView.findViewById(com.galleza.moca.R.id.videoRequirements);
    // The checked views are stored exactly as passed, with no lookup or null check here. Their
    // being non-null therefore depends on the caller, normally bind.
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomPanel = bottomPanel;
    this.bottomPanelContainer = bottomPanelContainer;
    this.progressBar = progressBar;
    this.recordGroup = recordGroup;
    this.recordButton = recordButton;
    this.hint = hint;
    this.effectSettings = effectSettings;
    this.beautySettingView = beautySettingView;
    this.cameraSwitchButton = cameraSwitchButton;
    this.previewTextureView = previewTextureView;
    this.titleBar = titleBar;
    this.tipsGroup = tipsGroup;
    this.xuiLinearLayout = xuiLinearLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout given to the constructor, which through bind or inflate is
    // the root of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and false stops
    // it from attaching. Attaching is done by hand below; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views always go through bind, so a layout lacking any required id fails here rather
    // than at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return, leaving id set to the id
    // it was searching for. For example, if backButton is found but bottomPanel is not, id holds
    // the second id when the block ends, and the message names that resource.
    missingId: {
      // The lookups run in a fixed order, so when several views are missing, only the first in
      // this order is reported.
      id = 2131296432;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296447;
      View bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131296448;
      FrameLayout bottomPanelContainer = rootView.findViewById(id);
      if (bottomPanelContainer == null) {
        break missingId;
      }

      id = 2131296655;
      ImageView extraIcon = rootView.findViewById(id);
      if (extraIcon == null) {
        break missingId;
      }

      id = 2131297179;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297410;
      ImageView recordIcon = rootView.findViewById(id);
      if (recordIcon == null) {
        break missingId;
      }

      id = 2131297411;
      Group recordGroup = rootView.findViewById(id);
      if (recordGroup == null) {
        break missingId;
      }

      id = 2131297434;
      RecordButton recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = 2131297437;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = 2131297452;
      ImageView effectSettings = rootView.findViewById(id);
      if (effectSettings == null) {
        break missingId;
      }

      id = 2131297453;
      TextView effectText = rootView.findViewById(id);
      if (effectText == null) {
        break missingId;
      }

      id = 2131297538;
      BeautySettingView beautySettingView = rootView.findViewById(id);
      if (beautySettingView == null) {
        break missingId;
      }

      id = 2131297623;
      ImageView cameraSwitchButton = rootView.findViewById(id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = 2131297625;
      TextView switchText = rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }

      id = 2131297688;
      TextureView previewTextureView = rootView.findViewById(id);
      if (previewTextureView == null) {
        break missingId;
      }

      id = 2131297695;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297972;
      Group tipsGroup = rootView.findViewById(id);
      if (tipsGroup == null) {
        break missingId;
      }

      id = 2131297977;
      XUILinearLayout xuiLinearLayout = rootView.findViewById(id);
      if (xuiLinearLayout == null) {
        break missingId;
      }

      id = 2131297978;
      TextView xuiTextView2 = rootView.findViewById(id);
      if (xuiTextView2 == null) {
        break missingId;
      }

      id = 2131297979;
      TextureVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views. The root is cast here, so a root
      // that is not a ConstraintLayout fails even when every child exists.
      return new ActivityVideoRecordBinding((ConstraintLayout) rootView, backButton, bottomPanel,
          bottomPanelContainer, extraIcon, progressBar, recordIcon, recordGroup, recordButton,
          hint, effectSettings, effectText, beautySettingView, cameraSwitchButton, switchText,
          previewTextureView, titleBar, tipsGroup, xuiLinearLayout, xuiTextView2, videoView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException for an id that is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, the same type a caller would see from a
    // null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
