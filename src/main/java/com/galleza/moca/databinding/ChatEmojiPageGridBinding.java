/*
 * Binds the chat_emoji_page_grid layout, whose root is a single GridView. bind casts the root and
 * wraps it, and inflate builds the layout and then hands it to bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class ChatEmojiPageGridBinding implements ViewBinding {
  @NonNull
  public final GridView rootView;

  public ChatEmojiPageGridBinding(@NonNull GridView rootView, @NonNull GridView emojiGridView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiPageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiPageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params and never attaches here. addView below
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_emoji_page_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiPageGridBinding bind(@NonNull View rootView) {
    // There is no child to look up, so a null root is the only case rejected, with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The grid is the root itself. A root that is not a GridView throws ClassCastException here.
    GridView emojiGridView = (GridView) rootView;

    return new ChatEmojiPageGridBinding((GridView) rootView, emojiGridView);
  }
}
