/*
 * Builds a typed holder for the views of one inflated screen layout. bind checks six views by id,
 * uses the root itself as the view-pager container, and hands all of them to the constructor. The
 * constructor runs five more lookups without null checks, so those fields may be null. Callers use
 * getRoot as the content view and reach children through the fields.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.link.view.BeautySettingView;
import com.galleza.moca.link.viewmodel.TestFaceLocationView;

public final class ActivityBeautySettingBinding implements ViewBinding {
  /**
   * The same object as the viewPagerContainer that bind builds by casting the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentView;

  /**
   * bind requires this view at its id to be a BeautySettingView, and any other type fails with a
   * ClassCastException.
   */
  @NonNull
  public final BeautySettingView previewView;

  @NonNull
  public final TextureView tutorialView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.galleza.moca.link.view.BeautySettingView beautySettingView;
  public final android.widget.ImageView ivBack;
  public final android.view.TextureView textureView;
  public final android.widget.TextView tvFinish;
  public final android.widget.TextView tvSettingBeauty;

  /**
   * cameraContainer and viewPagerContainer are required parameters but are not stored in fields.
   */
  public ActivityBeautySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TestFaceLocationView cameraContainer, @NonNull ImageView contentView,
      @NonNull ConstraintLayout viewPagerContainer, @NonNull BeautySettingView previewView,
      @NonNull TextureView tutorialView, @NonNull TextView titleText,
      @NonNull TextView actionText) {
    // findViewById returns null when the id is absent from rootView's subtree, so this field can
    // be null without any error.
    this.beautySettingView = rootView.findViewById(com.galleza.moca.R.id.beautySettingView);
    this.ivBack = rootView.findViewById(com.galleza.moca.R.id.ivBack);
    this.textureView = rootView.findViewById(com.galleza.moca.R.id.textureView);
    this.tvFinish = rootView.findViewById(com.galleza.moca.R.id.tvFinish);
    this.tvSettingBeauty = rootView.findViewById(com.galleza.moca.R.id.tvSettingBeauty);
    this.rootView = rootView;
    this.contentView = contentView;
    this.previewView = previewView;
    this.tutorialView = tutorialView;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is left to the addView
    // below.
    View root = inflater.inflate(2131492896, parent, false);
    // addView is called on the parent, so the parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautySettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The root is cast after the first two lookups succeed. A root that is not a ConstraintLayout
    // therefore throws a ClassCastException there, not the missing-view error.
    missingId: {
      id = 2131296720;
      TestFaceLocationView cameraContainer = rootView.findViewById(id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = 2131296924;
      ImageView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // The root itself serves as this container.
      ConstraintLayout viewPagerContainer = (ConstraintLayout) rootView;

      // This lookup and the ones after it search the same tree that was just cast, so they are
      // unaffected by the cast.
      id = 2131297538;
      BeautySettingView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = 2131297688;
      TextureView tutorialView = rootView.findViewById(id);
      if (tutorialView == null) {
        break missingId;
      }

      id = 2131297769;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297805;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The root goes in twice: once as the root and once as viewPagerContainer.
      return new ActivityBeautySettingBinding(viewPagerContainer, cameraContainer, contentView,
          viewPagerContainer, previewView, tutorialView, titleText, actionText);
    }
    // The message uses the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
