/*
 * Binds message_list_incoming_image, a FrameLayout root that must contain a SafetySimpleDraweeView
 * under ivMsgImage and an XUILinearLayout under llMsgState. inflate creates the layout, attaches
 * it to the parent only on request, and defers to bind. bind throws a NullPointerException with
 * the first missing id's resource name.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListIncomingImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageListIncomingImageBinding(@NonNull FrameLayout rootView,
      @NonNull SafetySimpleDraweeView ivMsgImage, @NonNull XUILinearLayout llMsgState) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListIncomingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated FrameLayout, not the parent, is returned and bound;
    // a requested attachment is made by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_list_incoming_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListIncomingImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMsgImage;
      SafetySimpleDraweeView ivMsgImage = rootView.findViewById(R.id.ivMsgImage);
      if (ivMsgImage == null) {
        break missingId;
      }

      // findViewById is generic, so if llMsgState names a view of another type, the assignment
      // throws ClassCastException instead of reaching the null check.
      id = R.id.llMsgState;
      XUILinearLayout llMsgState = rootView.findViewById(R.id.llMsgState);
      if (llMsgState == null) {
        break missingId;
      }

      return new MessageListIncomingImageBinding((FrameLayout) rootView, ivMsgImage, llMsgState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
