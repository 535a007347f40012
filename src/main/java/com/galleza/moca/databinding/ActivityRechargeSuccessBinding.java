/*
 * Binds the views of the activity_recharge_success layout to typed fields. bind requires six views
 * by id in a fixed order and passes them to the constructor. The constructor keeps the space, the
 * setting bar and the main text as fields, and looks up the status-bar space on the root without
 * checking it. A missing required view throws, while a missing status-bar space leaves its field
 * null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.UserSettingBar;

public final class ActivityRechargeSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final UserSettingBar settingBar;

  @NonNull
  public final TextView textView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.Space statusBarSpace;

  public ActivityRechargeSuccessBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull LinearLayout viewContent, @NonNull Space space,
      @NonNull UserSettingBar settingBar, @NonNull TextView textView,
      @NonNull TextView textView2) {
    // This lookup is unchecked, so statusBarSpace is null when the layout has no statusBarSpace
    // id.
    this.statusBarSpace = root.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.root = root;
    this.space = space;
    this.settingBar = settingBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added to parent only when attachToParent is true, so
    // bind gets the layout's top view.
    View root = inflater.inflate(R.layout.activity_recharge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Checks run icon, recharge_content, space, title_bar, recharge_text, text_view2. The first
    // null result ends the block with id set to that view.
    missingId: {
      id = R.id.icon;
      ImageView imageView = rootView.findViewById(R.id.icon);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recharge_content;
      LinearLayout viewContent = rootView.findViewById(R.id.recharge_content);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The field typed UserSettingBar is read from R.id.title_bar, and textView is read from
      // R.id.recharge_text.
      UserSettingBar settingBar = rootView.findViewById(R.id.title_bar);
      if (settingBar == null) {
        break missingId;
      }

      id = R.id.recharge_text;
      TextView textView = rootView.findViewById(R.id.recharge_text);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = rootView.findViewById(R.id.text_view2);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's top. The arguments follow the
      // constructor's parameter order, not the field order.
      return new ActivityRechargeSuccessBinding((ConstraintLayout) rootView, imageView, viewContent,
          space, settingBar, textView, textView2);
    }
    // The error message names the single view that failed, taken from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
