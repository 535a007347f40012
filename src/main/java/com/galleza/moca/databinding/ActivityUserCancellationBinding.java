/*
 * Binds the views of the activity_user_cancellation layout to typed fields. bind requires a title
 * text, a description text, a space, a ViewSwitcher and a setting bar, in that order, and throws
 * on the first one missing. The constructor also looks up the agreement and cancellation views and
 * the status-bar space on the root without checks, so those three fields may be null. Callers
 * build an instance through inflate or bind and use getRoot() as the content view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.UserSettingBar;

public final class ActivityUserCancellationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Space space;

  @NonNull
  public final UserSettingBar settingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View agreement;
  public final android.view.View cancellation;
  public final android.widget.Space statusBarSpace;

  public ActivityUserCancellationBinding(@NonNull LinearLayout root,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull Space space,
      @NonNull ViewSwitcher viewSwitcher, @NonNull UserSettingBar settingBar) {
    // The agreement and cancellation fields are plain Views, so any view class under those ids
    // works. A missing id leaves the field null rather than throwing.
    this.agreement = root.findViewById(com.galleza.moca.R.id.agreement);
    this.cancellation = root.findViewById(com.galleza.moca.R.id.cancellation);
    this.statusBarSpace = root.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.root = root;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.space = space;
    this.viewSwitcher = viewSwitcher;
    this.settingBar = settingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added to parent only when attachToParent
    // is true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_user_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCancellationBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps here with id set to the view just looked up. For example, a missing
    // viewSwitcher is reported even if title_bar is also absent.
    missingId: {
      id = R.id.cancellation_title;
      // The titleText field is read from R.id.cancellation_title and descriptionText from
      // R.id.cancellation_text.
      TextView titleText = rootView.findViewById(R.id.cancellation_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cancellation_text;
      TextView descriptionText = rootView.findViewById(R.id.cancellation_text);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = rootView.findViewById(R.id.viewSwitcher);
      if (viewSwitcher == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The UserSettingBar field settingBar is read from R.id.title_bar.
      UserSettingBar settingBar = rootView.findViewById(R.id.title_bar);
      if (settingBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, and the arguments follow the
      // constructor's parameter order.
      return new ActivityUserCancellationBinding((LinearLayout) rootView, titleText, descriptionText,
          space, viewSwitcher, settingBar);
    }
    // The failing id is turned into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
