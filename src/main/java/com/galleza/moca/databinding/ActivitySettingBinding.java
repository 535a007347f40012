/*
 * Binds the views of the activity_setting layout to typed fields. Either inflate overload produces
 * the view tree and hands it to bind, which requires twelve views in a fixed order and throws a
 * NullPointerException naming the first one absent. The constructor stores those twelve and also
 * looks up eleven more views on the root, covering cache, logout, mobile-binding, diagnosis and
 * upload-log controls plus the status-bar space. None of those eleven is checked, so each of them
 * is null when its id is missing from the layout. Fields are final, so the binding reflects the
 * tree as it was at construction.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.UserSettingBar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final RelativeLayout fourthRow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Space space;

  @NonNull
  public final UserSettingBar settingBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View settingCacheProgressbar;
  public final android.widget.TextView settingCacheSize;
  public final android.view.View settingCancel;
  public final android.view.View settingClearCache;
  public final android.view.View settingLogout;
  public final android.view.View settingMobileBind;
  public final android.widget.TextView settingMobileNum;
  public final android.widget.ImageView settingMobileNumArrow;
  public final android.view.View settingNetworkDiagnosis;
  public final android.view.View settingUploadLog;
  public final android.widget.Space statusBarSpace;

  public ActivitySettingBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RelativeLayout firstRow, @NonNull TextView valueText,
      @NonNull LinearLayout secondRow, @NonNull TextView hintText, @NonNull ImageView iconImage,
      @NonNull RelativeLayout thirdRow, @NonNull RelativeLayout fourthRow, @NonNull Space space,
      @NonNull UserSettingBar settingBar) {
    // These eleven lookups never throw for a missing id; the field is simply null. The fields
    // typed TextView or ImageView additionally require a view of that class under the id, or
    // assignment throws ClassCastException.
    this.settingCacheProgressbar = root.findViewById(com.galleza.moca.R.id.settingCacheProgressbar);
    this.settingCacheSize = root.findViewById(com.galleza.moca.R.id.settingCacheSize);
    this.settingCancel = root.findViewById(com.galleza.moca.R.id.settingCancel);
    this.settingClearCache = root.findViewById(com.galleza.moca.R.id.settingClearCache);
    this.settingLogout = root.findViewById(com.galleza.moca.R.id.settingLogout);
    this.settingMobileBind = root.findViewById(com.galleza.moca.R.id.settingMobileBind);
    this.settingMobileNum = root.findViewById(com.galleza.moca.R.id.settingMobileNum);
    this.settingMobileNumArrow = root.findViewById(com.galleza.moca.R.id.settingMobileNumArrow);
    this.settingNetworkDiagnosis = root.findViewById(com.galleza.moca.R.id.settingNetworkDiagnosis);
    this.settingUploadLog = root.findViewById(com.galleza.moca.R.id.settingUploadLog);
    this.statusBarSpace = root.findViewById(com.galleza.moca.R.id.statusBarSpace);
    // The remaining assignments copy the views that bind has already checked, so these fields are
    // non-null when the binding comes from bind.
    this.root = root;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstRow = firstRow;
    this.valueText = valueText;
    this.secondRow = secondRow;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.space = space;
    this.settingBar = settingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the returned view is the layout's top view. When
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and only the first failure is reported. For example, if both
    // first_row and third_row are missing, the message names first_row, because its check comes
    // earlier.
    missingId: {
      id = R.id.setting_progress;
      ProgressBar progressBar = rootView.findViewById(R.id.setting_progress);
      if (progressBar == null) {
        break missingId;
      }

      // The first-row title and subtitle fill titleText and subtitleText; first_row itself fills
      // firstRow.
      id = R.id.first_row_title;
      TextView titleText = rootView.findViewById(R.id.first_row_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_row_subtitle;
      TextView subtitleText = rootView.findViewById(R.id.first_row_subtitle);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.first_row;
      RelativeLayout firstRow = rootView.findViewById(R.id.first_row);
      if (firstRow == null) {
        break missingId;
      }

      // Second-row ids map as follows: second_row_title goes to valueText, second_row_subtitle to
      // hintText, second_row_icon to iconImage, and second_row to secondRow.
      id = R.id.second_row_title;
      TextView valueText = rootView.findViewById(R.id.second_row_title);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = rootView.findViewById(R.id.second_row);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.second_row_subtitle;
      TextView hintText = rootView.findViewById(R.id.second_row_subtitle);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.second_row_icon;
      ImageView iconImage = rootView.findViewById(R.id.second_row_icon);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.third_row;
      RelativeLayout thirdRow = rootView.findViewById(R.id.third_row);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourth_row;
      RelativeLayout fourthRow = rootView.findViewById(R.id.fourth_row);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The UserSettingBar field settingBar is read from R.id.title_bar.
      UserSettingBar settingBar = rootView.findViewById(R.id.title_bar);
      if (settingBar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, which differs from the field
      // declaration order. Several adjacent parameters are TextViews, so swapping two of them
      // would still compile but bind the wrong views.
      return new ActivitySettingBinding((LinearLayout) rootView, progressBar, titleText,
          subtitleText, firstRow, valueText, secondRow, hintText, iconImage, thirdRow, fourthRow,
          space, settingBar);
    }
    // id still holds the lookup that broke out, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
