/*
 * Wraps the root view of activity_user_info without looking up any children. inflate builds the
 * tree unattached, adds it to the parent when asked, and passes it to bind, which only rejects a
 * null root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  public final View rootView;

  public ActivityUserInfoBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserInfoBinding bind(View rootView) {
    // A binding is only built around a real root view; a null root fails here with the argument's
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityUserInfoBinding(rootView);
  }
}
