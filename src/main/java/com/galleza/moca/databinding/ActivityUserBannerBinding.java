/*
 * Binds the views of the activity_user_banner layout to typed fields. bind requires five views,
 * starting with the banner pager, and throws on the first one missing. The constructor keeps the
 * image, progress bar, divider and title bar, and also looks up ivPlay and the status-bar space on
 * the root without checking them. Those two fields are null when their ids are absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

public final class ActivityUserBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IkTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView ivPlay;
  public final android.widget.Space statusBarSpace;

  public ActivityUserBannerBinding(@NonNull ConstraintLayout root,
      @NonNull InkeViewPager viewPager, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull View divider,
      @NonNull IkTitleBar titleBar) {
    // These lookups are unchecked. ivPlay must be an ImageView if present, or assignment throws
    // ClassCastException.
    this.ivPlay = root.findViewById(com.galleza.moca.R.id.ivPlay);
    this.statusBarSpace = root.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.root = root;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.divider = divider;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached to parent only when requested, so bind always
    // receives the layout's top view.
    View root = inflater.inflate(R.layout.activity_user_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBannerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run banner_content, imageView, progressBar, space, title_bar. The first missing id is
    // the one reported.
    missingId: {
      id = R.id.banner_content;
      InkeViewPager viewPager = rootView.findViewById(R.id.banner_content);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space;
      // The field named divider is read from R.id.space as a plain View, so any view class under
      // that id is accepted.
      View divider = rootView.findViewById(R.id.space);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_bar;
      IkTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityUserBannerBinding((ConstraintLayout) rootView, viewPager, imageView,
          progressBar, divider, titleBar);
    }
    // The numeric id is turned into its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
