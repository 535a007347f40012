/*
 * Binds bar_user_setting into a ViewGroup the caller supplies. inflate attaches the layout's views
 * to parent and then binds parent, so getRoot returns that parent. bind requires four views by id,
 * in a fixed order, and throws with the resource name of the first one missing. The constructor
 * then looks up three further views by R.id name and stores them without any null check.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class BarUserSettingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatarView;
  public final android.widget.TextView barRightBtn;
  public final android.widget.TextView barTitle;

  public BarUserSettingBinding(@NonNull View rootView, @NonNull ImageView imageView24,
      @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull ConstraintLayout userInfoContainer) {
    // Unchecked lookups: each field is null if its id is absent from rootView. A view of a
    // different class throws ClassCastException on assignment.
    this.avatarView = rootView.findViewById(com.galleza.moca.R.id.avatarView);
    this.barRightBtn = rootView.findViewById(com.galleza.moca.R.id.barRightBtn);
    this.barTitle = rootView.findViewById(com.galleza.moca.R.id.barTitle);
    this.rootView = rootView;
    this.imageView24 = imageView24;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BarUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the returned root, so it must not be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Because parent is non-null, this inflate call attaches the views to it, and bind then
    // searches from parent.
    inflater.inflate(R.layout.bar_user_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static BarUserSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in order, so when several views are absent, only the first in this order is named.
    // For example, if all three bar views are present but the container is not, the message names
    // the container's id.
    missingId: {
      id = 2131296421;
      ImageView imageView24 = rootView.findViewById(id);
      if (imageView24 == null) {
        break missingId;
      }

      id = 2131296422;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131296423;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      // A missing container stops binding in the same way as a missing view among the three above.
      id = 2131296589;
      ConstraintLayout userInfoContainer = rootView.findViewById(id);
      if (userInfoContainer == null) {
        break missingId;
      }

      return new BarUserSettingBinding(rootView, imageView24, textView15, textView16,
          userInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
