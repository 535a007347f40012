/*
 * Binds the custom_bottom_menu_dialog layout, whose root is a LinearLayout. inflate builds the
 * tree and calls bind. bind requires a Button and then a RecyclerView by id, throwing with the
 * resource name of the first one it cannot find. Only the root is exposed afterwards, through
 * getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class CustomBottomMenuDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CustomBottomMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button menuCancel, @NonNull RecyclerView menuList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, addView below attaches the root, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_bottom_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomMenuDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The Button is checked before the RecyclerView. If the Button is present but the list is
    // absent, id holds the list's id when the block ends.
    missingId: {
      id = 2131297318;
      Button menuCancel = rootView.findViewById(id);
      if (menuCancel == null) {
        break missingId;
      }

      id = 2131297427;
      RecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails with ClassCastException once both
      // children are found.
      return new CustomBottomMenuDialogBinding((LinearLayout) rootView, menuCancel, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
