/*
 * Binds the item_bottom_list_view layout, rooted at a LinearLayout. bind casts the root, then
 * requires a divider view and a text view in that order, and throws with the resource name of the
 * first one missing. The binding keeps only the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemBottomListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemBottomListViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull View listDivider, @NonNull TextView listTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent calls addView on parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_bottom_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child is reported.
      LinearLayout layout = (LinearLayout) rootView;

      id = 2131296982;
      View listDivider = rootView.findViewById(id);
      if (listDivider == null) {
        break missingId;
      }

      // Checked only after the divider is found; if this text view is missing, id is 2131297780 at
      // the break.
      id = 2131297780;
      TextView listTextView = rootView.findViewById(id);
      if (listTextView == null) {
        break missingId;
      }

      return new ItemBottomListViewBinding((LinearLayout) rootView, layout, listDivider,
          listTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
