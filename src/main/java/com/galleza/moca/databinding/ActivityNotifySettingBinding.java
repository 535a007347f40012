/*
 * Binds the views of the activity_notify_setting layout to typed fields. inflate builds the tree
 * and delegates to bind, which requires five views by id and stops at the first missing one. The
 * constructor adds four unchecked lookups on the root for the notify buttons, the online-notify
 * row and the status-bar space; any of these is null if its id is absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.UserSettingBar;

public final class ActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final UserSettingBar settingBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View btnMessageNotify;
  public final android.view.View btnNotify;
  public final android.widget.RelativeLayout rlOnlineNotify;
  public final android.widget.Space statusBarSpace;

  public ActivityNotifySettingBinding(@NonNull LinearLayout root, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RelativeLayout relativeLayout,
      @NonNull Space space, @NonNull UserSettingBar settingBar) {
    // Unlike bind, these lookups never throw: a missing id leaves the field null, so callers must
    // handle that themselves.
    this.btnMessageNotify = root.findViewById(com.galleza.moca.R.id.btnMessageNotify);
    this.btnNotify = root.findViewById(com.galleza.moca.R.id.btnNotify);
    this.rlOnlineNotify = root.findViewById(com.galleza.moca.R.id.rlOnlineNotify);
    this.statusBarSpace = root.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.relativeLayout = relativeLayout;
    this.space = space;
    this.settingBar = settingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent when attachToParent is true. Either
    // way, bind receives the inflated top view and not the parent.
    View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in this order, and only the first absent id is reported. If both images
    // are missing, the message names notifyFirstImage.
    missingId: {
      id = R.id.notifyFirstImage;
      ImageView firstImage = rootView.findViewById(R.id.notifyFirstImage);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.notifySecondImage;
      ImageView secondImage = rootView.findViewById(R.id.notifySecondImage);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.setting_bar;
      // The settingBar field is filled from R.id.setting_bar, and the two image fields come from
      // the notifyFirstImage and notifySecondImage ids.
      UserSettingBar settingBar = rootView.findViewById(R.id.setting_bar);
      if (settingBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNotifySettingBinding((LinearLayout) rootView, firstImage, secondImage,
          relativeLayout, space, settingBar);
    }
    // At this point id holds the view that failed, and its resource name becomes the message of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
