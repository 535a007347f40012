/*
 * Binds message_list_incoming_text, a FrameLayout root that must contain TextViews under
 * tv_msg_quote_content and tv_msg_translate. inflate creates the layout, attaches it to the parent
 * only on request, and hands the root to bind. bind reports the first absent id through a
 * NullPointerException.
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

public final class MessageListIncomingTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageListIncomingTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMsgQuoteContent, @NonNull TextView tvMsgTranslate) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListIncomingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListIncomingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent and bind would search it, so
    // attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_list_incoming_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListIncomingTextBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so if tv_msg_quote_content is found but tv_msg_translate is not,
    // the message names tv_msg_translate.
    int id;
    missingId: {
      id = R.id.tv_msg_quote_content;
      TextView tvMsgQuoteContent = rootView.findViewById(R.id.tv_msg_quote_content);
      if (tvMsgQuoteContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_translate;
      TextView tvMsgTranslate = rootView.findViewById(R.id.tv_msg_translate);
      if (tvMsgTranslate == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast, after both
      // children were found.
      return new MessageListIncomingTextBinding((FrameLayout) rootView, tvMsgQuoteContent,
          tvMsgTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
