/*
 * Binds the activity_phone_sign_in layout to typed view references. inflate builds the tree and
 * hands it to bind. bind checks eleven ids in a fixed order before calling the constructor, and
 * the first absent one is reported by resource name in a NullPointerException. The constructor
 * also does its own lookup under an id from another module's R class and stores the result in
 * getVerifyCode. Unlike the views bind checks, that lookup is not verified, so getVerifyCode is
 * null when no view in the tree carries that id.
 */
package com.quavatro.tenon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.quavatro.tenon.login.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneSignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the TextView that bind finds under R.id.getVerifyCode, not under an id named after this
   * field.
   */
  @NonNull
  public final TextView verifyCodeLabel;

  @NonNull
  public final TextView phoneCountryCode;

  @NonNull
  public final EditText phoneNumberEditor;

  @NonNull
  public final EditText phoneVerifyCodeEditor;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Space statusBarSpace;

  @NonNull
  public final IkTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView getVerifyCode;

  public ActivityPhoneSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView verifyCodeLabel, @NonNull LinearLayout pageHead,
      @NonNull TextView phoneCountryCode, @NonNull EditText phoneNumberEditor,
      @NonNull XUILinearLayout phoneNumberGroup, @NonNull TextView phoneNumberTitle,
      @NonNull EditText phoneVerifyCodeEditor, @NonNull Button signInButton,
      @NonNull Space statusBarSpace, @NonNull IkTitleBar titleBar,
      @NonNull XUILinearLayout verifyCodeGroup) {
    // The lookup searches the whole tree under rootView and runs before any field is assigned.
    // findViewById returns null when no view matches, so code reading getVerifyCode has to allow
    // for null.
    this.getVerifyCode = rootView.findViewById(com.galleza.moca.R.id.getVerifyCode);
    this.rootView = rootView;
    this.verifyCodeLabel = verifyCodeLabel;
    this.phoneCountryCode = phoneCountryCode;
    this.phoneNumberEditor = phoneNumberEditor;
    this.phoneVerifyCodeEditor = phoneVerifyCodeEditor;
    this.signInButton = signInButton;
    this.statusBarSpace = statusBarSpace;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, if any, only shapes the layout params, and
    // attaching is done explicitly next. attachToParent true with a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_phone_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSignInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id set to the view that was not found. This
    // skips construction and reaches the throw below.
    missingId: {
      // The view kept as verifyCodeLabel is found under the getVerifyCode id. A layout lacking
      // that id fails here first, before any other view is checked.
      id = R.id.getVerifyCode;
      TextView verifyCodeLabel = rootView.findViewById(id);
      if (verifyCodeLabel == null) {
        break missingId;
      }

      id = R.id.pageHead;
      LinearLayout pageHead = rootView.findViewById(id);
      if (pageHead == null) {
        break missingId;
      }

      id = R.id.phoneCountryCode;
      TextView phoneCountryCode = rootView.findViewById(id);
      if (phoneCountryCode == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditor;
      EditText phoneNumberEditor = rootView.findViewById(id);
      if (phoneNumberEditor == null) {
        break missingId;
      }

      id = R.id.phoneNumberGroup;
      // findViewById's generic result is cast to the declared local type. A view of another type
      // under this id throws a ClassCastException here rather than being treated as missing.
      XUILinearLayout phoneNumberGroup = rootView.findViewById(id);
      if (phoneNumberGroup == null) {
        break missingId;
      }

      id = R.id.phoneNumberTitle;
      TextView phoneNumberTitle = rootView.findViewById(id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.phoneVerifyCodeEditor;
      EditText phoneVerifyCodeEditor = rootView.findViewById(id);
      if (phoneVerifyCodeEditor == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.statusBarSpace;
      Space statusBarSpace = rootView.findViewById(id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.titleBar;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.verifyCodeGroup;
      XUILinearLayout verifyCodeGroup = rootView.findViewById(id);
      if (verifyCodeGroup == null) {
        break missingId;
      }

      // All eleven views are non-null at this point. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityPhoneSignInBinding((ConstraintLayout) rootView, verifyCodeLabel, pageHead,
          phoneCountryCode, phoneNumberEditor, phoneNumberGroup, phoneNumberTitle,
          phoneVerifyCodeEditor, signInButton, statusBarSpace, titleBar, verifyCodeGroup);
    }
    // getResourceName turns the id left by the failing lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
