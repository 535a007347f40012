/*
 * Binds the chat_emojicon_item layout with a RelativeLayout root. inflate builds the tree
 * detached, optionally adds it to parent, and calls bind. bind looks up an ImageView and then a
 * TextView by id, throwing with the resource name of the first one absent. Only the root is
 * exposed afterwards, through getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class ChatEmojiconItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ChatEmojiconItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emojiconImageView, @NonNull TextView emojiconTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.chat_emojicon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiconItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The image view is checked first, so a layout missing both views reports the image view's id.
    missingId: {
      id = 2131296695;
      ImageView emojiconImageView = rootView.findViewById(id);
      if (emojiconImageView == null) {
        break missingId;
      }

      id = 2131296696;
      TextView emojiconTextView = rootView.findViewById(id);
      if (emojiconTextView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after both lookups succeed, so a different root type
      // throws ClassCastException here.
      return new ChatEmojiconItemBinding((RelativeLayout) rootView, emojiconImageView, emojiconTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
