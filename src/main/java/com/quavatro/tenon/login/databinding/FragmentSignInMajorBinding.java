/*
 * Binds the fragment_sign_in_major layout. inflate creates the tree and hands it to bind. bind
 * checks a title and four sign-in entries by id before calling the constructor. The first missing
 * id stops the chain and is reported by resource name. The facebook, google, phone and visitor
 * entries are exposed as fields alongside the ConstraintLayout root that getRoot returns.
 */
package com.quavatro.tenon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.quavatro.tenon.login.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignInMajorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout signUpWithFacebook;

  @NonNull
  public final LinearLayout signUpWithGoogle;

  @NonNull
  public final XUILinearLayout signUpWithPhone;

  @NonNull
  public final TextView signUpWithVisitor;

  public FragmentSignInMajorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView signUpTitle, @NonNull LinearLayout signUpWithFacebook,
      @NonNull LinearLayout signUpWithGoogle, @NonNull XUILinearLayout signUpWithPhone,
      @NonNull TextView signUpWithVisitor) {
    this.rootView = rootView;
    this.signUpWithFacebook = signUpWithFacebook;
    this.signUpWithGoogle = signUpWithGoogle;
    this.signUpWithPhone = signUpWithPhone;
    this.signUpWithVisitor = signUpWithVisitor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInMajorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The parent, when given, only supplies layout params, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_sign_in_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInMajorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the view not found. The order
    // decides which id is reported: signUpTitle first, then the facebook, google, phone and
    // visitor entries.
    missingId: {
      id = R.id.signUpTitle;
      TextView signUpTitle = rootView.findViewById(id);
      if (signUpTitle == null) {
        break missingId;
      }

      id = R.id.signUpWithFacebook;
      LinearLayout signUpWithFacebook = rootView.findViewById(id);
      if (signUpWithFacebook == null) {
        break missingId;
      }

      id = R.id.signUpWithGoogle;
      LinearLayout signUpWithGoogle = rootView.findViewById(id);
      if (signUpWithGoogle == null) {
        break missingId;
      }

      id = R.id.signUpWithPhone;
      // findViewById's result is cast to the declared local type. A view of another class under
      // this id throws a ClassCastException instead of being reported as missing.
      XUILinearLayout signUpWithPhone = rootView.findViewById(id);
      if (signUpWithPhone == null) {
        break missingId;
      }

      id = R.id.signUpWithVisitor;
      TextView signUpWithVisitor = rootView.findViewById(id);
      if (signUpWithVisitor == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentSignInMajorBinding((ConstraintLayout) rootView, signUpTitle,
          signUpWithFacebook, signUpWithGoogle, signUpWithPhone, signUpWithVisitor);
    }
    // Reached only after a break; the id left by the failing lookup is turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
