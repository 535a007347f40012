/*
 * Inflates or binds the permissionx_permission_item layout, a LinearLayout row with an ImageView
 * permissionIcon and a TextView permissionText. bind requires both children, checking the icon
 * first. It throws a NullPointerException naming the first id not found.
 */
package com.quavatro.ingkee.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.common.R;

public final class PermissionxPermissionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public PermissionxPermissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView permissionIconView, @NonNull TextView permissionTextView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionxPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionxPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView only when attachToParent is true keeps the row from
    // being added twice. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.permissionx_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionxPermissionItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out and reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.permissionIcon;
      ImageView permissionIconView = rootView.findViewById(id);
      if (permissionIconView == null) {
        break missingId;
      }

      // id now holds permissionText, so if only the text view is missing, the message names
      // permissionText rather than the icon already found.
      id = R.id.permissionText;
      TextView permissionTextView = rootView.findViewById(id);
      if (permissionTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws a ClassCastException instead
      // of the missing-view error.
      return new PermissionxPermissionItemBinding((LinearLayout) rootView, permissionIconView,
          permissionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
