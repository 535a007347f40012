/*
 * Binds the activity_sign_up layout. inflate creates the view tree and passes it to bind. bind
 * requires both a fragment container and a user agreement text view to be present before it builds
 * the binding. A missing one stops construction with a NullPointerException naming its resource
 * id. getRoot returns the ConstraintLayout root.
 */
package com.quavatro.tenon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quavatro.tenon.login.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView userAgreement;

  public ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContent, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A non-null parent only supplies layout params, and attaching
    // happens below. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id naming the view that was not found.
    missingId: {
      // fragmentContent is checked first, so a layout missing both views reports fragmentContent.
      id = R.id.fragmentContent;
      FragmentContainerView fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, fragmentContent,
          userAgreement);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
