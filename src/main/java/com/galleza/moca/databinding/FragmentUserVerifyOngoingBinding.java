/*
 * Binds the layout shown while verification is in progress. inflate produces the tree and calls
 * bind. bind requires six children and a ConstraintLayout root, then passes them to the
 * constructor. The constructor keeps message, space and the title bar, and looks up statusBarSpace
 * and statusText by id. Only the looked-up pair can be null, since bind checked the others.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentUserVerifyOngoingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Space space;

  @NonNull
  public final IkTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.Space statusBarSpace;
  public final android.widget.TextView statusText;

  public FragmentUserVerifyOngoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull TextView title, @NonNull Space space,
      @NonNull ImageView render, @NonNull IkTitleBar titleBar,
      @NonNull LinearLayout layoutContent) {
    // These two lookups are unchecked; either field is null when the layout lacks its id, so
    // readers must guard them.
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.statusText = rootView.findViewById(com.galleza.moca.R.id.statusText);
    this.rootView = rootView;
    this.message = message;
    this.space = space;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerifyOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerifyOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only in the branch below. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_verify_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerifyOngoingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Six checks run in order, message first. Whichever view is first missing stops the rest and
      // leaves its id in place; for example, a layout lacking only the title bar reaches the break
      // after four successful lookups.
      id = 2131296659;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = 2131297613;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      // The cast fails with ClassCastException if the root is some other view type.
      return new FragmentUserVerifyOngoingBinding((ConstraintLayout) rootView, message, title,
          space, render, titleBar, layoutContent);
    }
    // id here is always the id that produced a null lookup; its resource name is put into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
