/*
 * Binds the activity_risk_control layout, whose only bound view is its FrameLayout root. inflate
 * builds the tree and bind wraps it after a null check.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ActivityRiskControlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityRiskControlBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiskControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiskControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, and the view is added to parent only when requested.
    View root = inflater.inflate(R.layout.activity_risk_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiskControlBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top view to be a FrameLayout; any other type throws
    // ClassCastException.
    return new ActivityRiskControlBinding((FrameLayout) rootView);
  }
}
