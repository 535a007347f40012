/*
 * Binds the verification-upload layout to typed fields. inflate builds the tree and calls bind.
 * bind requires seven children, including a fragment container, and casts the root to
 * ConstraintLayout. It then hands the children to the constructor, which stores back, video, space
 * and the title bar. The constructor also finds backImage, frontImage and statusBarSpace by id,
 * and these three may be null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.R;

public final class FragmentUserVerifyUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView video;

  @NonNull
  public final Space space;

  @NonNull
  public final IkTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView backImage;
  public final android.widget.ImageView frontImage;
  public final android.widget.Space statusBarSpace;

  public FragmentUserVerifyUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView back,
      @NonNull ImageView front, @NonNull ImageView video, @NonNull Space space,
      @NonNull IkTitleBar titleBar, @NonNull LinearLayout layoutContent) {
    // Unlike the checked views, these three may be null when the layout has no such id, and
    // nothing here reports it, so callers must test them.
    this.backImage = rootView.findViewById(com.galleza.moca.R.id.backImage);
    this.frontImage = rootView.findViewById(com.galleza.moca.R.id.frontImage);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.rootView = rootView;
    this.back = back;
    this.video = video;
    this.space = space;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerifyUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerifyUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so adding the root is done only below and only once. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_verify_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerifyUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks start with the fragment container and go in a fixed order. The first view not
      // found ends the block with its id kept, so with several missing views only the earliest is
      // reported.
      id = 2131296769;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131296860;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = 2131296861;
      ImageView front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }

      id = 2131296862;
      ImageView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = 2131297614;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = 2131297695;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297696;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // Every child exists at this point, but the cast still throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new FragmentUserVerifyUploadBinding((ConstraintLayout) rootView, fragmentContainer,
          back, front, video, space, titleBar, layoutContent);
    }
    // The kept id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
