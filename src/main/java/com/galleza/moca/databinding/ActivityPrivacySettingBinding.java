/*
 * Binds the views of the activity_privacy_setting layout to typed fields. Both inflate overloads
 * end in bind, which requires six views in a fixed order and then calls the constructor. The
 * constructor stores the required views and separately looks up five optional views (four buttons
 * and the status-bar space) on the root. Required views cause an exception when missing, while
 * optional ones just stay null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.UserSettingBar;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final Space space;

  @NonNull
  public final UserSettingBar settingBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View btnEffect;
  public final android.view.View btnGift;
  public final android.view.View btnLevel;
  public final android.view.View btnPrivacy;
  public final android.widget.Space statusBarSpace;

  public ActivityPrivacySettingBinding(@NonNull LinearLayout root,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull Space space,
      @NonNull UserSettingBar settingBar) {
    // The button fields are typed as plain View, so any view class under these ids is accepted. A
    // missing id yields null rather than an exception.
    this.btnEffect = root.findViewById(com.galleza.moca.R.id.btn_effect);
    this.btnGift = root.findViewById(com.galleza.moca.R.id.btn_gift);
    this.btnLevel = root.findViewById(com.galleza.moca.R.id.btn_level);
    this.btnPrivacy = root.findViewById(com.galleza.moca.R.id.btn_privacy);
    this.statusBarSpace = root.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.space = space;
    this.settingBar = settingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for an unattached binding; the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the return value is the layout's
    // top view. That view is what bind must receive to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // The four images are checked first through fourth, then space, then the setting bar.
    // Whichever is missing first decides the id in the error message.
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(R.id.firstImage);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = rootView.findViewById(R.id.secondImage);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = rootView.findViewById(R.id.thirdImage);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView fourthImage = rootView.findViewById(R.id.fourthImage);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.privacy_setting_bar;
      // The setting bar comes from R.id.privacy_setting_bar, not the title_bar id used by other
      // bindings in this package.
      UserSettingBar settingBar = rootView.findViewById(R.id.privacy_setting_bar);
      if (settingBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order: images first to fourth, then
      // space, then settingBar.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, firstImage, secondImage,
          thirdImage, fourthImage, space, settingBar);
    }
    // The id still holds the lookup that broke out of the block, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
