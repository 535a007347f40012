/*
 * Wraps the gift_wall_tab layout's root view, with no child lookups at all.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class GiftWallTabBinding implements ViewBinding {
  /**
   * Typed as plain View, so the layout's root element can be of any class.
   */
  public final View rootView;

  public GiftWallTabBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GiftWallTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiftWallTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_wall_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no child lookups; the only requirement is a non-null rootView, and a null one throws
   * NullPointerException with the message rootView.
   */
  public static GiftWallTabBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GiftWallTabBinding(rootView);
  }
}
