/*
 * Binds a layout rooted at a FrameLayout. bind demands six child views, found by id in a fixed
 * order, and throws a NullPointerException naming the first absent one. Only the root is kept on
 * the binding, so callers reach the children through getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogItemChargeCardBinding implements ViewBinding {
  public final FrameLayout root;

  public DialogItemChargeCardBinding(FrameLayout root, TextView titleText,
      ConstraintLayout contentLayout, TextView subtitleText, ImageView iconImage, TextView priceText,
      TextView countText) {
    this.root = root;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static DialogItemChargeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogItemChargeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached; addView joins it to the parent only when asked, and parent
    // must be non-null in that case.
    View root = inflater.inflate(2131492998, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogItemChargeCardBinding bind(View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit, with id holding the value that
    // failed.
    missingId: {
      id = 2131296556;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131296586;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = 2131296829;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131296931;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }
      id = 2131297763;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }
      id = 2131297966;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }
      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new DialogItemChargeCardBinding((FrameLayout) rootView, titleText, contentLayout,
          subtitleText, iconImage, priceText, countText);
    }
    // getResourceName turns that id into its full package:type/entry name; it throws
    // Resources.NotFoundException when the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
