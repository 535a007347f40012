/*
 * Binds message_list_incoming_voice, a FrameLayout root with four required children: two
 * LinearLayouts, an AppCompatImageView and a TextView. inflate creates the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind checks the ids in the order ll_frame,
 * ll_message_start, message_start, voice_time and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListIncomingVoiceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageListIncomingVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llFrame, @NonNull LinearLayout llMessageStart,
      @NonNull AppCompatImageView messageStart, @NonNull TextView voiceTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListIncomingVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListIncomingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the voice row itself rather than the parent, so bind
    // searches and casts the right view; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.message_list_incoming_voice, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListIncomingVoiceBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break, getResourceName turns it into the
    // name shown in the exception.
    int id;
    missingId: {
      id = R.id.ll_frame;
      LinearLayout llFrame = rootView.findViewById(R.id.ll_frame);
      if (llFrame == null) {
        break missingId;
      }

      id = R.id.ll_message_start;
      LinearLayout llMessageStart = rootView.findViewById(R.id.ll_message_start);
      if (llMessageStart == null) {
        break missingId;
      }

      id = R.id.message_start;
      // The generic findViewById casts at this assignment, so a message_start view that is not an
      // AppCompatImageView throws ClassCastException instead of reaching the null check.
      AppCompatImageView messageStart = rootView.findViewById(R.id.message_start);
      if (messageStart == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = rootView.findViewById(R.id.voice_time);
      if (voiceTime == null) {
        break missingId;
      }

      // All four children exist at this point; a root of another type than FrameLayout still fails
      // with ClassCastException.
      return new MessageListIncomingVoiceBinding((FrameLayout) rootView, llFrame, llMessageStart,
          messageStart, voiceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
