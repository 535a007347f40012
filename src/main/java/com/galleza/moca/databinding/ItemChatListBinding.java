/*
 * Gives typed access to the views of the item_chat_list row layout. inflate builds the row and
 * passes its root to bind. bind finds eleven required children by id in a fixed order, takes the
 * root itself as rootContainer, and only then calls the constructor; the first missing id ends in
 * a NullPointerException that names it. The constructor separately looks up eight further ids on
 * the root and stores the results unchecked.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemChatListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SafetySimpleDraweeView avatar;

  public final TextView chatCountText;

  public final TextView chatTimeText;

  public final XUITextView job;

  public final TextView subText;

  public final ImageView meoNewTextImg;

  public final XUITextView labelText;

  public final TextView messageText;

  public final ConstraintLayout rootContainer;

  public final View topLine;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView chatListAvatar;
  public final android.widget.TextView chatListContent;
  public final android.widget.TextView chatListDate;
  public final android.widget.TextView chatListIntimacy;
  public final android.widget.TextView chatListName;
  public final android.view.View chatListOfficialView;
  public final android.widget.TextView chatListUnread;
  public final android.view.View viewOnlineStatus;

  public ItemChatListBinding(ConstraintLayout rootView,
      SafetySimpleDraweeView avatar, XUIFrameLayout avatarLayout,
      TextView chatCountText, TextView chatTimeText, XUITextView job,
      TextView subText, ImageView meoNewTextImg, XUITextView labelText,
      TextView messageText, TextView nameText,
      ConstraintLayout rootContainer, View topLine) {
    // Each of these eight fields is null when the layout has no view with its id. Unlike bind,
    // this constructor does not check, so a null only shows up when a caller dereferences it.
    this.chatListAvatar = rootView.findViewById(com.galleza.moca.R.id.chatListAvatar);
    this.chatListContent = rootView.findViewById(com.galleza.moca.R.id.chatListContent);
    this.chatListDate = rootView.findViewById(com.galleza.moca.R.id.chatListDate);
    this.chatListIntimacy = rootView.findViewById(com.galleza.moca.R.id.chatListIntimacy);
    // This is the same id that bind uses to find subText, so when it is found both fields refer to
    // the same view.
    this.chatListName = rootView.findViewById(com.galleza.moca.R.id.chatListName);
    this.chatListOfficialView = rootView.findViewById(com.galleza.moca.R.id.chatListOfficialView);
    this.chatListUnread = rootView.findViewById(com.galleza.moca.R.id.chatListUnread);
    this.viewOnlineStatus = rootView.findViewById(com.galleza.moca.R.id.viewOnlineStatus);
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatCountText = chatCountText;
    this.chatTimeText = chatTimeText;
    this.job = job;
    this.subText = subText;
    this.meoNewTextImg = meoNewTextImg;
    this.labelText = labelText;
    this.messageText = messageText;
    this.rootContainer = rootContainer;
    this.topLine = topLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChatListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChatListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; attaching
    // is deferred to addView so bind receives the row root.
    View root = inflater.inflate(R.layout.item_chat_list, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatListBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several views are missing only the first one in the
    // sequence is named in the exception.
    missingId: {
      id = R.id.avatar;
      SafetySimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      XUIFrameLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.chat_count_text;
      TextView chatCountText = rootView.findViewById(id);
      if (chatCountText == null) {
        break missingId;
      }

      id = R.id.chat_time_text;
      TextView chatTimeText = rootView.findViewById(id);
      if (chatTimeText == null) {
        break missingId;
      }

      id = R.id.job;
      XUITextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      // This lookup uses an R constant; it must still match the id in item_chat_list or bind()
      // throws.
      id = R.id.chatListName;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.meo_new_text_img;
      ImageView meoNewTextImg = rootView.findViewById(id);
      if (meoNewTextImg == null) {
        break missingId;
      }

      // Also an R constant, so a resource renumbering keeps this lookup pointing at the right view.
      id = R.id.chatListPoint;
      XUITextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // No lookup happens here: the root itself becomes rootContainer, so id still holds
      // name_text's id. A root that is not a ConstraintLayout fails with ClassCastException before
      // top_line is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      // rootView and rootContainer are the same object here, so both fields on the binding point
      // at the row root.
      return new ItemChatListBinding((ConstraintLayout) rootView, avatar, avatarLayout,
          chatCountText, chatTimeText, job, subText, meoNewTextImg, labelText, messageText,
          nameText, rootContainer, topLine);
    }
    // id is the value left by the failed break, so the message names the exact view that was
    // missing, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
