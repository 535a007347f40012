/*
 * Binds message_list_incoming_emotion, whose root must be a FrameLayout containing one required
 * SafetySimpleDraweeView with id ivMsgEmotion. inflate builds the layout and passes its root to
 * bind; bind throws a NullPointerException naming that id if the view is absent.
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

public final class MessageListIncomingEmotionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageListIncomingEmotionBinding(@NonNull FrameLayout rootView,
      @NonNull SafetySimpleDraweeView ivMsgEmotion) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListIncomingEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListIncomingEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new FrameLayout rather than the parent; the addView below
    // does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.message_list_incoming_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListIncomingEmotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMsgEmotion;
      SafetySimpleDraweeView ivMsgEmotion = rootView.findViewById(R.id.ivMsgEmotion);
      if (ivMsgEmotion == null) {
        break missingId;
      }

      // Even with the child found, this cast throws ClassCastException if the layout root is not a
      // FrameLayout.
      return new MessageListIncomingEmotionBinding((FrameLayout) rootView, ivMsgEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
