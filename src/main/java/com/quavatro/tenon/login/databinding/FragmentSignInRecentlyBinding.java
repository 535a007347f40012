/*
 * Binds the fragment_sign_in_recently layout. inflate creates the tree and passes it to bind. bind
 * looks up ten ids in a fixed order and builds the binding only when all are present; the first
 * missing one is reported by resource name. The four image fields are found under the same
 * signUpWith ids that the major sign-in binding resolves to layouts. In this layout those names
 * must therefore refer to ImageViews.
 */
package com.quavatro.tenon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.quavatro.tenon.login.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignInRecentlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView facebookImage;

  @NonNull
  public final ImageView googleImage;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final ImageView visitorImage;

  @NonNull
  public final SafetySimpleDraweeView userAvatar;

  @NonNull
  public final FrameLayout userAvatarContent;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView waysAndProblem;

  public FragmentSignInRecentlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loginType, @NonNull TextView signInWithAvatarTitle,
      @NonNull ImageView facebookImage, @NonNull ImageView googleImage,
      @NonNull ImageView phoneImage, @NonNull ImageView visitorImage,
      @NonNull SafetySimpleDraweeView userAvatar, @NonNull FrameLayout userAvatarContent,
      @NonNull TextView userNickName, @NonNull TextView waysAndProblem) {
    this.rootView = rootView;
    this.facebookImage = facebookImage;
    this.googleImage = googleImage;
    this.phoneImage = phoneImage;
    this.visitorImage = visitorImage;
    this.userAvatar = userAvatar;
    this.userAvatarContent = userAvatarContent;
    this.userNickName = userNickName;
    this.waysAndProblem = waysAndProblem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. A non-null parent only supplies layout params, and attaching is
    // explicit; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_sign_in_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInRecentlyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id holding the failing id. loginType and
    // signInWithAvatarTitle are checked before the image and user views.
    missingId: {
      id = R.id.loginType;
      LinearLayout loginType = rootView.findViewById(id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.signInWithAvatarTitle;
      TextView signInWithAvatarTitle = rootView.findViewById(id);
      if (signInWithAvatarTitle == null) {
        break missingId;
      }

      // facebookImage is filled from the signUpWithFacebook id. The field name and the id name
      // differ, so renaming either one does not change the other.
      id = R.id.signUpWithFacebook;
      ImageView facebookImage = rootView.findViewById(id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.id.signUpWithGoogle;
      ImageView googleImage = rootView.findViewById(id);
      if (googleImage == null) {
        break missingId;
      }

      id = R.id.signUpWithPhone;
      ImageView phoneImage = rootView.findViewById(id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.signUpWithVisitor;
      ImageView visitorImage = rootView.findViewById(id);
      if (visitorImage == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      // The result is cast to SafetySimpleDraweeView. A view of a different class under userAvatar
      // throws a ClassCastException here.
      SafetySimpleDraweeView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarContent;
      FrameLayout userAvatarContent = rootView.findViewById(id);
      if (userAvatarContent == null) {
        break missingId;
      }

      id = R.id.userNickName;
      TextView userNickName = rootView.findViewById(id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.waysAndProblem;
      TextView waysAndProblem = rootView.findViewById(id);
      if (waysAndProblem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentSignInRecentlyBinding((ConstraintLayout) rootView, loginType,
          signInWithAvatarTitle, facebookImage, googleImage, phoneImage, visitorImage, userAvatar,
          userAvatarContent, userNickName, waysAndProblem);
    }
    // getResourceName converts the id left by the failing lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
