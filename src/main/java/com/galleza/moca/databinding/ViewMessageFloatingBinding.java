/*
 * Provides typed references into the view_message_floating layout: a pendant image, an avatar, a
 * message text and a name text under a ConstraintLayout root. inflate builds the tree and hands
 * the root to bind. bind checks four ids in order, throws a NullPointerException naming the first
 * missing id, and otherwise constructs the binding. The constructor also fills answerButton,
 * avatar, message and nickName with unchecked findViewById calls on the root, so each of these is
 * null if the layout has no such id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ViewMessageFloatingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView PendantView;

  public final SafetySimpleDraweeView avatarView;

  public final TextView messageView;

  public final TextView nameView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView answerButton;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatar;
  public final android.widget.TextView message;
  public final android.widget.TextView nickName;

  public ViewMessageFloatingBinding(ConstraintLayout rootView,
      ImageView PendantView, SafetySimpleDraweeView avatarView,
      TextView messageView, TextView nameView) {
    // answerButton must be an ImageView if it is found; a view of another type under this id
    // throws a ClassCastException on assignment.
    this.answerButton = rootView.findViewById(com.galleza.moca.R.id.answerButton);
    this.avatar = rootView.findViewById(com.galleza.moca.R.id.avatar);
    this.message = rootView.findViewById(com.galleza.moca.R.id.message);
    this.nickName = rootView.findViewById(com.galleza.moca.R.id.nickName);
    this.rootView = rootView;
    this.PendantView = PendantView;
    this.avatarView = avatarView;
    this.messageView = messageView;
    this.nameView = nameView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewMessageFloatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMessageFloatingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the view handed to bind is always this layout's root,
    // never the parent.
    View root = inflater.inflate(R.layout.view_message_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is checked before the next lookup. For example, if avatar_view is missing,
   * Pendant_view is found, id stays at R.id.avatar_view, the message and name_view lookups are
   * skipped, and the exception message ends in id/avatar_view.
   */
  public static ViewMessageFloatingBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.Pendant_view;
      ImageView PendantView = (ImageView) rootView.findViewById(id);
      if (PendantView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      SafetySimpleDraweeView avatarView = (SafetySimpleDraweeView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.message;
      TextView messageView = (TextView) rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = (TextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all four views are found, so a root of
      // another type surfaces as a ClassCastException here.
      return new ViewMessageFloatingBinding((ConstraintLayout) rootView, PendantView, avatarView,
          messageView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
