/*
 * Wraps a view tree supplied by the caller, which must contain a BannerViewPager under one id.
 * bind checks for that view and otherwise throws with the id's resource name. getRoot returns the
 * view as given.
 */
package com.galleza.moca.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BannerLayoutBinding(@NonNull View rootView, @NonNull BannerViewPager bannerBvp) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the lookup returns null, the break leaves id holding the searched id for the message
    // below.
    missingId: {
      id = 2131296416;
      BannerViewPager bannerBvp = rootView.findViewById(id);
      if (bannerBvp == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any root type is accepted, unlike the bindings that
      // cast it.
      return new BannerLayoutBinding(rootView, bannerBvp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
