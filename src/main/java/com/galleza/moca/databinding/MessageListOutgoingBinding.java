/*
 * Binds message_list_outgoing, a ConstraintLayout root for outgoing messages, after checking for
 * seven children found by lookup plus the root itself. inflate creates the layout, optionally
 * attaches it to a parent, and hands the root to bind. bind walks the ids starting with
 * commentView and throws a NullPointerException naming the first one that is missing. Unlike the
 * incoming row, no send-status or nickname view is looked up, but a MessageExtraCommentView is
 * required.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.MessageExtraCommentView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListOutgoingBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout and returned by getRoot; bind also
   * passes it as rlContent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind calls this only once every lookup has succeeded, with rlContent being the root view
   * itself.
   */
  public MessageListOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageExtraCommentView commentView, @NonNull SafetySimpleDraweeView ivHeadPhoto,
      @NonNull FrameLayout llContent, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull ConstraintLayout rlContent, @NonNull Space vFlagStartAdjust,
      @NonNull ImageView vOfficialAttestation) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the outgoing row; with true it would return the
    // parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.message_list_outgoing, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListOutgoingBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so a null result breaks out with id still naming the view
    // that was not found.
    int id;
    missingId: {
      // commentView is checked first, so a layout without it fails here before any other child is
      // tried.
      id = R.id.commentView;
      MessageExtraCommentView commentView = rootView.findViewById(R.id.commentView);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.ivHeadPhoto;
      SafetySimpleDraweeView ivHeadPhoto = rootView.findViewById(R.id.ivHeadPhoto);
      if (ivHeadPhoto == null) {
        break missingId;
      }

      id = R.id.llContent;
      FrameLayout llContent = rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      // rlContent is the root itself, cast rather than looked up, so id keeps tvDate's value and a
      // wrong root type throws ClassCastException here.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.vFlagStartAdjust;
      Space vFlagStartAdjust = rootView.findViewById(R.id.vFlagStartAdjust);
      if (vFlagStartAdjust == null) {
        break missingId;
      }

      id = R.id.vOfficialAttestation;
      ImageView vOfficialAttestation = rootView.findViewById(R.id.vOfficialAttestation);
      if (vOfficialAttestation == null) {
        break missingId;
      }

      return new MessageListOutgoingBinding((ConstraintLayout) rootView, commentView, ivHeadPhoto,
          llContent, tvContent, tvDate, rlContent, vFlagStartAdjust, vOfficialAttestation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
