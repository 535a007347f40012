/*
 * Binds message_list_incoming_luck_gift, rooted in a ConstraintLayout, after checking for its six
 * required children: two SafetySimpleDraweeViews and four TextViews. inflate creates the layout,
 * leaves attaching to an explicit addView, and passes the root to bind. bind tries the ids in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. A root that is
 * not a ConstraintLayout fails at the final cast.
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

public final class MessageListIncomingLuckGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MessageListIncomingLuckGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafetySimpleDraweeView imgUserPhoto, @NonNull SafetySimpleDraweeView luckGiftImage,
      @NonNull TextView tvMsgEventDesc, @NonNull TextView tvMsgGiftDesc,
      @NonNull TextView tvMsgGiftDiamond, @NonNull TextView tvName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListIncomingLuckGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListIncomingLuckGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the luck-gift root itself for bind to search it, which is why
    // attachToRoot is false even when the caller asks to attach.
    View root = inflater.inflate(R.layout.message_list_incoming_luck_gift, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListIncomingLuckGiftBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the message after a break points at the
    // missing view.
    int id;
    missingId: {
      // This is the first check: if img_user_photo is absent, the exception names it and no later
      // id is tried.
      id = R.id.img_user_photo;
      SafetySimpleDraweeView imgUserPhoto = rootView.findViewById(R.id.img_user_photo);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.luckGiftImage;
      SafetySimpleDraweeView luckGiftImage = rootView.findViewById(R.id.luckGiftImage);
      if (luckGiftImage == null) {
        break missingId;
      }

      id = R.id.tv_msg_event_desc;
      TextView tvMsgEventDesc = rootView.findViewById(R.id.tv_msg_event_desc);
      if (tvMsgEventDesc == null) {
        break missingId;
      }

      id = R.id.tv_msg_gift_desc;
      TextView tvMsgGiftDesc = rootView.findViewById(R.id.tv_msg_gift_desc);
      if (tvMsgGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_msg_gift_diamond;
      TextView tvMsgGiftDiamond = rootView.findViewById(R.id.tv_msg_gift_diamond);
      if (tvMsgGiftDiamond == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs last, so a root of the wrong type gives ClassCastException only after all
      // children were found.
      return new MessageListIncomingLuckGiftBinding((ConstraintLayout) rootView, imgUserPhoto,
          luckGiftImage, tvMsgEventDesc, tvMsgGiftDesc, tvMsgGiftDiamond, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
