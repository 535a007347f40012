/*
 * Wraps the FrameLayout inflated from R.layout.container so callers can inflate it or bind an
 * existing view, then reach it through getRoot. Inflation always ends in bind, which checks only
 * for null and casts the view itself, because the layout has no child that is looked up by id.
 */
package com.quavatro.ingkee.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.common.R;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the addView below is the only
    // attach. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new ContainerBinding((FrameLayout) rootView, container);
  }
}
