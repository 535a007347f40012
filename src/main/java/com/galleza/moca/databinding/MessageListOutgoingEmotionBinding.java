/*
 * Binds message_list_outgoing_emotion, a FrameLayout root that must contain one
 * SafetySimpleDraweeView with id ivMsgEmotion. inflate creates the layout and passes it to bind.
 * bind throws a NullPointerException naming that id if the view is absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListOutgoingEmotionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageListOutgoingEmotionBinding(@NonNull FrameLayout rootView,
      @NonNull SafetySimpleDraweeView ivMsgEmotion) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListOutgoingEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListOutgoingEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated FrameLayout instead of the parent needs attachToRoot false; the
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_list_outgoing_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListOutgoingEmotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMsgEmotion;
      SafetySimpleDraweeView ivMsgEmotion = rootView.findViewById(R.id.ivMsgEmotion);
      if (ivMsgEmotion == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child was
      // found.
      return new MessageListOutgoingEmotionBinding((FrameLayout) rootView, ivMsgEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
