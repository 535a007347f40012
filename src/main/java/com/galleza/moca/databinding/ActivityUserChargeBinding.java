/*
 * Binds the activity_user_charge layout to a typed wrapper. inflate builds the view tree without
 * attaching it, adds it to the parent when asked, and hands the root to bind. bind requires a
 * base_error_layout child and a LinearLayout root; if the child is absent, it throws a
 * NullPointerException naming that id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ActivityUserChargeBinding implements ViewBinding {
  public final LinearLayout root;

  public ActivityUserChargeBinding(LinearLayout root,
      FrameLayout baseErrorLayout) {
    this.root = root;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityUserChargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserChargeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, while still
    // letting the parent supply layout params; the add happens separately below.
    View root = inflater.inflate(R.layout.activity_user_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserChargeBinding bind(View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      FrameLayout baseErrorLayout = rootView.findViewById(R.id.base_error_layout);
      if (baseErrorLayout == null) {
        id = R.id.base_error_layout;
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new ActivityUserChargeBinding((LinearLayout) rootView, baseErrorLayout);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
