/*
 * Checks and wraps the include_user_page_profile layout, rooted at a ConstraintLayout. bind looks
 * up five required children in order and throws with the resource name of the first one missing.
 * On success the binding exposes only the root, through the rootView field and getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class IncludeUserPageProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IncludeUserPageProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull SafetySimpleDraweeView avatar, @NonNull TextView id, @NonNull TextView identify,
      @NonNull TextView location) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserPageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserPageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only sets layout params; a true attachToParent then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_user_page_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserPageProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If age is present but avatar is absent, the break leaves id at 2131297951, and that id's
      // resource name ends up in the exception message.
      id = 2131297676;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = 2131297951;
      SafetySimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131297952;
      // The local is named id_ because id is already the int declared above; reusing that name
      // would not compile.
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = 2131297953;
      TextView identify = rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = 2131297954;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new IncludeUserPageProfileBinding((ConstraintLayout) rootView, age, avatar, id_,
          identify, location);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
