/*
 * Wraps the message_list_incoming layout so callers get it checked for its required children.
 * inflate builds the layout from the inflater and hands the new root to bind; bind can also be
 * called directly on a view that was inflated elsewhere. bind looks for nine child views by id,
 * one after another, and stops at the first one that is absent. If one is missing, it throws a
 * NullPointerException that names that id. The root itself must be a ConstraintLayout, and getRoot
 * returns it.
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
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListIncomingBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it, so a caller can add it
   * to a container or hand it to an adapter.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind calls this only after every lookup has succeeded; rlContent is the same object as
   * rootView, because bind casts the root instead of searching for it.
   */
  public MessageListIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafetySimpleDraweeView ivHeadPhoto, @NonNull FrameLayout llContent,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvNickName,
      @NonNull ConstraintLayout rlContent, @NonNull Space vFlagStartAdjust,
      @NonNull ImageView vOfficialAttestation, @NonNull View vSendStatus) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted: with true, LayoutInflater returns the
    // parent rather than the new row, and bind would search and cast the wrong view. Passing the
    // parent still lets the root take layout params generated by it.
    View root = inflater.inflate(R.layout.message_list_incoming, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListIncomingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break the error names exactly the view that was not
    // found.
    int id;
    // A missing view breaks out of this labeled block to the throw below; reaching the return
    // inside it means all lookups succeeded.
    missingId: {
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

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(R.id.tvNickName);
      if (tvNickName == null) {
        break missingId;
      }

      // No lookup and no id update here, since rlContent is the root itself; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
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

      id = R.id.v_send_status;
      View vSendStatus = rootView.findViewById(R.id.v_send_status);
      if (vSendStatus == null) {
        break missingId;
      }

      return new MessageListIncomingBinding((ConstraintLayout) rootView, ivHeadPhoto, llContent,
          tvContent, tvDate, tvNickName, rlContent, vFlagStartAdjust, vOfficialAttestation,
          vSendStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message carries
    // a readable id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
