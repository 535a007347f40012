/*
 * Binds the views of the fragment_user_info layout, whose root is a CoordinatorLayout, to typed
 * final fields. bind looks up twenty required views in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise it passes them by position to the
 * constructor. The constructor stores eighteen of them as @NonNull fields, several under names
 * that differ from their ids. It also fills fourteen more fields by direct lookups that may be
 * null. Nothing in the binding changes after construction.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.galleza.moca.R;
import com.galleza.moca.view.AudioButtonWaveView;
import com.galleza.moca.view.LoopDrawableIndicator;
import com.galleza.moca.view.user_info.UserInfoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final UserInfoView userInfoView;

  @NonNull
  public final LoopDrawableIndicator indicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivShareAvatar;

  @NonNull
  public final AudioButtonWaveView viewWaveView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ConstraintLayout collapsingContentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView titleText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View animView;
  public final android.widget.ImageView barBack;
  public final android.widget.ImageView ivFree;
  public final android.widget.LinearLayout llVideoChat;
  public final android.view.View titleMask;
  public final android.view.View userInfoDivider;
  public final android.widget.ImageView userInfoMore;
  public final android.view.View userInfoMsg;
  public final android.view.View userInfoOther;
  public final android.view.View userInfoTitleBarBg;
  public final android.view.View userInfoToolBarLayout;
  public final android.view.View userWhiteBg;
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;
  public final android.widget.TextView tvVideoCost;

  /**
   * The parameter order differs from the field order and must match the positional call in bind.
   * There are four plain Views (line1 to line4), three LinearLayouts, two AppCompatImageViews and
   * two ConstraintLayouts, so a swap within any group compiles and binds the wrong view.
   * linearLayout and headerLayout are checked by bind but kept in no field.
   */
  public FragmentUserInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull LoopDrawableIndicator indicator,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull AudioButtonWaveView viewWaveView,
      @NonNull View line1, @NonNull TextView titleText, @NonNull AppBarLayout appBar,
      @NonNull View line2, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivShareAvatar, @NonNull LinearLayout linearLayout3,
      @NonNull ConstraintLayout collapsingContentLayout, @NonNull View line3,
      @NonNull ConstraintLayout headerLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull UserInfoView userInfoView, @NonNull View line4, @NonNull ViewPager2 viewPager) {
    // These fourteen lookups read only rootView, so they do not depend on the fields assigned
    // below. Each one leaves its field null when the layout has no view with that id.
    this.animView = rootView.findViewById(com.galleza.moca.R.id.animView);
    this.barBack = rootView.findViewById(com.galleza.moca.R.id.barBack);
    this.ivFree = rootView.findViewById(com.galleza.moca.R.id.ivFree);
    this.llVideoChat = rootView.findViewById(com.galleza.moca.R.id.llVideoChat);
    this.titleMask = rootView.findViewById(com.galleza.moca.R.id.titleMask);
    this.userInfoDivider = rootView.findViewById(com.galleza.moca.R.id.userInfoDivider);
    this.userInfoMore = rootView.findViewById(com.galleza.moca.R.id.userInfoMore);
    this.userInfoMsg = rootView.findViewById(com.galleza.moca.R.id.userInfoMsg);
    this.userInfoOther = rootView.findViewById(com.galleza.moca.R.id.userInfoOther);
    this.userInfoTitleBarBg = rootView.findViewById(com.galleza.moca.R.id.userInfoTitleBarBg);
    this.userInfoToolBarLayout = rootView.findViewById(com.galleza.moca.R.id.userInfoToolBarLayout);
    this.userWhiteBg = rootView.findViewById(com.galleza.moca.R.id.userWhiteBg);
    // viewPager2 is looked up under R.id.viewPager2 and is separate from the required viewPager
    // field, which bind found under R.id.viewPager.
    this.viewPager2 = rootView.findViewById(com.galleza.moca.R.id.viewPager2);
    this.tvVideoCost = rootView.findViewById(com.galleza.moca.R.id.tvVideoCost);
    this.rootView = rootView;
    this.appBar = appBar;
    // avatarImage is the view under R.id.titleImage and imageView is the one under
    // R.id.firstImage, so these field names do not follow their ids.
    this.avatarImage = avatarImage;
    this.userInfoView = userInfoView;
    this.indicator = indicator;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.guideline = guideline;
    this.ivShareAvatar = ivShareAvatar;
    this.viewWaveView = viewWaveView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.collapsingContentLayout = collapsingContentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.viewPager = viewPager;
    // titleText holds the view bind found under R.id.userInfoTitleText.
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root for bind.
    // addView attaches it afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id the exception reports when several views are missing; for
    // example, if both indicator and viewPager are absent, the message names indicator.
    missingId: {
      id = R.id.titleImage;
      AppCompatImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.indicator;
      LoopDrawableIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.viewWaveView;
      AudioButtonWaveView viewWaveView = rootView.findViewById(id);
      if (viewWaveView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.userInfoTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivShareAvatar;
      AppCompatImageView ivShareAvatar = rootView.findViewById(id);
      if (ivShareAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.collapsingContentLayout;
      ConstraintLayout collapsingContentLayout = rootView.findViewById(id);
      if (collapsingContentLayout == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.userInfoView;
      UserInfoView userInfoView = rootView.findViewById(id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. Another root type throws a ClassCastException
      // only after all twenty lookups have passed.
      return new FragmentUserInfoBinding((CoordinatorLayout) rootView, avatarImage, indicator,
          imageView, linearLayout, linearLayout2, viewWaveView, line1, titleText, appBar, line2,
          guideline, ivShareAvatar, linearLayout3, collapsingContentLayout, line3, headerLayout,
          collapsingToolbar, userInfoView, line4, viewPager);
    }
    // id still holds the failed lookup's id, since each step assigns it just before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
