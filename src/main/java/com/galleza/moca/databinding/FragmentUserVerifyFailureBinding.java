/*
 * Binds the verification-failure layout to typed fields. inflate creates the tree and calls bind.
 * bind checks seven children and casts the root to ConstraintLayout before calling the
 * constructor. The constructor keeps label, button, message, space and the title bar from its
 * arguments, and finds reStart and statusBarSpace by id. Those two, unlike the rest, are not
 * guaranteed to be present.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.R;

public final class FragmentUserVerifyFailureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button button;

  @NonNull
  public final Space space;

  @NonNull
  public final IkTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final TextView message;
  public final android.widget.Button reStart;
  public final android.widget.Space statusBarSpace;

  public FragmentUserVerifyFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull Button button, @NonNull TextView message,
      @NonNull Space space, @NonNull ImageView render, @NonNull IkTitleBar titleBar,
      @NonNull LinearLayout layoutContent) {
    // message comes from the argument bind already checked for null. reStart and statusBarSpace
    // come from lookups that yield null when the ids are absent, so only they need null checks.
    this.message = message;
    this.reStart = rootView.findViewById(com.galleza.moca.R.id.reStart);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.rootView = rootView;
    this.label = label;
    this.button = button;
    this.space = space;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerifyFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerifyFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation, and the root is attached just
    // below when asked. A null parent together with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_verify_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerifyFailureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of these seven checks sets which id is reported. When several views are missing,
      // only the first in this order appears in the error, because the break skips the rest.
      id = 2131296659;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = 2131297429;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = 2131297613;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = 2131297614;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = 2131297616;
      ImageView render = rootView.findViewById(id);
      if (render == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // children were found.
      return new FragmentUserVerifyFailureBinding((ConstraintLayout) rootView, label, button,
          message, space, render, titleBar, layoutContent);
    }
    // Reached only through a break, with id still set to the view that was missing; the resource
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
