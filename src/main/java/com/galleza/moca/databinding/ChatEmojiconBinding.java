/*
 * Binds the chat_emojicon layout, whose root is a FrameLayout. inflate builds it detached and
 * calls bind. bind requires two children by id, an EmojiIndicatorView and an InkeViewPager,
 * checked in that order, and throws with the first missing id's resource name. Only the root is
 * exposed afterwards, through getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.quavatro.ingkee.common.widget.emoji.EmojiIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class ChatEmojiconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ChatEmojiconBinding(@NonNull FrameLayout rootView,
      @NonNull EmojiIndicatorView emojiIndicatorView, @NonNull InkeViewPager emojiViewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmojiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEmojiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached. With attachToParent true it is added below, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.chat_emojicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmojiconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the indicator lookup fails, id still holds its id, and the pager is never searched. If
    // only the pager is missing, the message names the pager's id.
    missingId: {
      id = 2131296722;
      EmojiIndicatorView emojiIndicatorView = rootView.findViewById(id);
      if (emojiIndicatorView == null) {
        break missingId;
      }

      id = 2131296723;
      InkeViewPager emojiViewPager = rootView.findViewById(id);
      if (emojiViewPager == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-FrameLayout root fails with
      // ClassCastException rather than the missing-view message.
      return new ChatEmojiconBinding((FrameLayout) rootView, emojiIndicatorView, emojiViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
