/*
 * Binds activity_user_verify, whose root is itself a FragmentContainerView. inflate builds the
 * tree unattached, adds it to the parent when asked, and passes it to bind. bind checks the root
 * for null, casts it, and passes the same object to the constructor as both root and container; no
 * child lookup is made.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ActivityUserVerifyBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public ActivityUserVerifyBinding(FragmentContainerView rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static ActivityUserVerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserVerifyBinding bind(View rootView) {
    // Casting null would succeed, so this check is what keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;
    return new ActivityUserVerifyBinding(fragmentContainer, fragmentContainer);
  }
}
