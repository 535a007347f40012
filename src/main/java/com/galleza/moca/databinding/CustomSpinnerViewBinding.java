/*
 * Binds the custom_spinner_view layout with a RelativeLayout root. bind takes the root itself as
 * innerLayout, then requires three children by id in a fixed order, throwing with the first
 * missing id's resource name. The constructor stores these views and also looks up three more
 * views by R.id name without checking them. inflate builds the tree detached and then calls bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class CustomSpinnerViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView textView22;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView bgView;
  public final android.widget.ImageView ivArrow;
  public final android.widget.TextView tvSelect;

  public CustomSpinnerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout innerLayout, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView textView22) {
    // Unchecked: each of these fields is null when its id is absent. A matching id on a view of
    // another class throws ClassCastException on assignment.
    this.bgView = rootView.findViewById(com.galleza.moca.R.id.bgView);
    this.ivArrow = rootView.findViewById(com.galleza.moca.R.id.ivArrow);
    this.tvSelect = rootView.findViewById(com.galleza.moca.R.id.tvSelect);
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. Attaching is done below only on request, with a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // innerLayout is the root view itself, not a looked-up child. This cast runs before any id
      // check, so a non-RelativeLayout root fails with ClassCastException ahead of any
      // missing-view message.
      RelativeLayout innerLayout = (RelativeLayout) rootView;

      // From here each lookup breaks out on null with id set. For example, if both icons exist but
      // the text view does not, id holds the text view's id and the message names it.
      id = 2131296438;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296922;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131297804;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      // innerLayout and rootView are the same object, so both fields of the new binding point to
      // one view.
      return new CustomSpinnerViewBinding((RelativeLayout) rootView, innerLayout, leftIcon,
          rightIcon, textView22);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
