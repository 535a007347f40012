/*
 * Binds the recently-logged-in intimacy row, whose root must be a ConstraintLayout, and stores all
 * seven required children as fields. inflate produces the root and passes it to bind. bind looks
 * up each id in order, from the avatar down to the action button, and throws naming the first one
 * absent. It constructs the binding only when every view is present.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemRecentlyLoginIntimacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafetySimpleDraweeView intimacyAvatar;

  @NonNull
  public final TextView intimacyNameText;

  @NonNull
  public final TextView intimacyLevelText;

  @NonNull
  public final TextView intimacyTimeText;

  /**
   * Typed as XUITextView, so a plain TextView under intimacy_message_text fails the cast in bind
   * with ClassCastException.
   */
  @NonNull
  public final XUITextView intimacyMessageText;

  @NonNull
  public final TextView intimacyStatusText;

  /**
   * A Button; a view of another class under intimacy_action_button throws ClassCastException in
   * bind.
   */
  @NonNull
  public final Button intimacyActionButton;

  /**
   * Every argument comes from bind after its null check, so all fields are non-null once
   * construction completes.
   */
  public ItemRecentlyLoginIntimacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafetySimpleDraweeView intimacyAvatar, @NonNull TextView intimacyNameText,
      @NonNull TextView intimacyLevelText, @NonNull TextView intimacyTimeText,
      @NonNull XUITextView intimacyMessageText, @NonNull TextView intimacyStatusText,
      @NonNull Button intimacyActionButton) {
    this.rootView = rootView;
    this.intimacyAvatar = intimacyAvatar;
    this.intimacyNameText = intimacyNameText;
    this.intimacyLevelText = intimacyLevelText;
    this.intimacyTimeText = intimacyTimeText;
    this.intimacyMessageText = intimacyMessageText;
    this.intimacyStatusText = intimacyStatusText;
    this.intimacyActionButton = intimacyActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyLoginIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyLoginIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root, which bind needs, instead of the
    // parent; the parent only provides layout params.
    View root = inflater.inflate(R.layout.item_recently_login_intimacy, parent, false);
    // attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyLoginIntimacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so a break leaves it at the first view that was not
    // found in this order.
    missingId: {
      id = R.id.intimacy_avatar;
      SafetySimpleDraweeView intimacyAvatar = rootView.findViewById(id);
      if (intimacyAvatar == null) {
        break missingId;
      }

      id = R.id.intimacy_name_text;
      TextView intimacyNameText = rootView.findViewById(id);
      if (intimacyNameText == null) {
        break missingId;
      }

      id = R.id.intimacy_level_text;
      TextView intimacyLevelText = rootView.findViewById(id);
      if (intimacyLevelText == null) {
        break missingId;
      }

      id = R.id.intimacy_time_text;
      TextView intimacyTimeText = rootView.findViewById(id);
      if (intimacyTimeText == null) {
        break missingId;
      }

      // Besides being present, this view must be an XUITextView, since the assignment casts it.
      id = R.id.intimacy_message_text;
      XUITextView intimacyMessageText = rootView.findViewById(id);
      if (intimacyMessageText == null) {
        break missingId;
      }

      id = R.id.intimacy_status_text;
      TextView intimacyStatusText = rootView.findViewById(id);
      if (intimacyStatusText == null) {
        break missingId;
      }

      // This is the last check; it is reached only when the six views before it exist.
      id = R.id.intimacy_action_button;
      Button intimacyActionButton = rootView.findViewById(id);
      if (intimacyActionButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ItemRecentlyLoginIntimacyBinding((ConstraintLayout) rootView, intimacyAvatar,
          intimacyNameText, intimacyLevelText, intimacyTimeText, intimacyMessageText,
          intimacyStatusText, intimacyActionButton);
    }
    // getResourceName yields the package:type/entry form; a missing intimacy_avatar, for example,
    // gives a message ending in ":id/intimacy_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
