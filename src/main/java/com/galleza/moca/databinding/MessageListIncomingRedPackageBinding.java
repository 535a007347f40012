/*
 * Binds message_list_incoming_red_package, a FrameLayout root with two required TextViews. inflate
 * creates the layout, optionally attaches it to a parent, and passes the root to bind. bind throws
 * a NullPointerException that names the first missing id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListIncomingRedPackageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageListIncomingRedPackageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMsgRpMoney, @NonNull TextView tvMsgRpTips) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListIncomingRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListIncomingRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the red-package root for bind; attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_list_incoming_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListIncomingRedPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvMsgRpMoney is found under tv_msg_quote_content and tvMsgRpTips under tv_msg_translate,
      // the same two ids that MessageListIncomingTextBinding looks up.
      id = R.id.tv_msg_quote_content;
      TextView tvMsgRpMoney = rootView.findViewById(R.id.tv_msg_quote_content);
      if (tvMsgRpMoney == null) {
        break missingId;
      }

      id = R.id.tv_msg_translate;
      TextView tvMsgRpTips = rootView.findViewById(R.id.tv_msg_translate);
      if (tvMsgRpTips == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; another root type throws
      // ClassCastException here.
      return new MessageListIncomingRedPackageBinding((FrameLayout) rootView, tvMsgRpMoney,
          tvMsgRpTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
