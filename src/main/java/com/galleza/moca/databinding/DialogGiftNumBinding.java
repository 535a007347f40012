/*
 * Wraps a layout whose root is a LinearLayout; no child views are looked up, so bind only checks
 * the root for null and casts it.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class DialogGiftNumBinding implements ViewBinding {
  public final LinearLayout rootView;

  public DialogGiftNumBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogGiftNumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGiftNumBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the new root, not the parent, is returned; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(2131492995, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGiftNumBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new DialogGiftNumBinding((LinearLayout) rootView);
  }
}
