/*
 * Wraps the view_link_linking layout with typed references to an avatar, a name and a status view.
 * inflate builds the tree and passes its root to bind. bind finds the three views by id in order
 * and throws a NullPointerException naming the first missing one; only after all three are found
 * is the constructor called with them.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ViewLinkLinkingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SafetySimpleDraweeView ivAvatar;

  public final TextView tvName;

  public final TextView tvStatus;

  public ViewLinkLinkingBinding(ConstraintLayout rootView,
      SafetySimpleDraweeView ivAvatar, TextView tvName,
      TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLinkLinkingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLinkLinkingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_link_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids searched are iv_link_avatar and tv_link_name, not names matching the fields, so
   * renaming either id in the layout must be matched here. For example, with tv_link_name absent,
   * id stays at R.id.tv_link_name, tv_status is not searched, and the message ends in
   * id/tv_link_name.
   */
  public static ViewLinkLinkingBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_link_avatar;
      SafetySimpleDraweeView ivAvatar = (SafetySimpleDraweeView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_link_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three views are found; a root of
      // another type then throws a ClassCastException.
      return new ViewLinkLinkingBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
