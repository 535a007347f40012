/*
 * Binds the banner_item layout, whose root is its only view. bind casts the given view to
 * SimpleDraweeView and wraps it, and inflate builds the layout and then calls bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  public final SimpleDraweeView rootView;

  public BannerItemBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView bannerImageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. addView below attaches it on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Because the root is the whole layout, no id lookup can fail. Only a null root is rejected,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image view and the root are the same object. A root of any other type throws
    // ClassCastException here.
    SimpleDraweeView bannerImageView = (SimpleDraweeView) rootView;

    return new BannerItemBinding((SimpleDraweeView) rootView, bannerImageView);
  }
}
