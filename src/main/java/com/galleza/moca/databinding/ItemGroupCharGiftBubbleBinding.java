/*
 * Gives typed access to the views of the item_group_char_gift_bubble layout. bind checks nine
 * required ids in a fixed order and, when all resolve, passes the views to the constructor; the
 * first miss instead throws a NullPointerException naming that id. The constructor then looks up
 * seven more ids on the root and keeps whatever findViewById returns, so those fields may be null
 * if the layout lacks them.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemGroupCharGiftBubbleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SafetySimpleDraweeView avatarIcon;

  public final TextView bubbleNumText;

  public final SafetySimpleDraweeView bubbleStaticImage;

  public final TextView bubbleText;

  public final LinearLayout bubbleView;

  public final TextView freeCoinText;

  public final TextView giftSendSubTitle;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView bubbleAvatar;
  public final android.widget.TextView bubbleComboText;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView bubbleGiftPic;
  public final android.widget.TextView bubbleNum;
  public final android.view.View bubbleNumLayout;
  public final android.widget.TextView bubbleReceiveNick;
  public final android.widget.TextView bubbleSendNick;

  public ItemGroupCharGiftBubbleBinding(ConstraintLayout rootView,
      SafetySimpleDraweeView avatarIcon, ImageView avatarPendantImage,
      TextView bubbleNumText, SafetySimpleDraweeView bubbleStaticImage,
      TextView bubbleText, LinearLayout bubbleView,
      TextView freeCoinText, TextView giftSendSubTitle,
      TextView giftSendTitle) {
    // Nothing checks these seven results, so a null field only fails when a caller dereferences
    // it, not at bind time.
    this.bubbleAvatar = rootView.findViewById(com.galleza.moca.R.id.bubbleAvatar);
    this.bubbleComboText = rootView.findViewById(com.galleza.moca.R.id.bubbleComboText);
    this.bubbleGiftPic = rootView.findViewById(com.galleza.moca.R.id.bubbleGiftPic);
    this.bubbleNum = rootView.findViewById(com.galleza.moca.R.id.bubbleNum);
    this.bubbleNumLayout = rootView.findViewById(com.galleza.moca.R.id.bubbleNumLayout);
    this.bubbleReceiveNick = rootView.findViewById(com.galleza.moca.R.id.bubbleReceiveNick);
    this.bubbleSendNick = rootView.findViewById(com.galleza.moca.R.id.bubbleSendNick);
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.bubbleNumText = bubbleNumText;
    this.bubbleStaticImage = bubbleStaticImage;
    this.bubbleText = bubbleText;
    this.bubbleView = bubbleView;
    this.freeCoinText = freeCoinText;
    this.giftSendSubTitle = giftSendSubTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGroupCharGiftBubbleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGroupCharGiftBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the bubble root; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_group_char_gift_bubble, parent, false);
    // Requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGroupCharGiftBubbleBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every required lookup below sets id first, so a break reports exactly the view that was not
    // found. When several are missing, only the earliest in this order is named.
    missingId: {
      id = R.id.avatar_icon;
      SafetySimpleDraweeView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.avatar_pendant_image;
      ImageView avatarPendantImage = rootView.findViewById(id);
      if (avatarPendantImage == null) {
        break missingId;
      }

      id = R.id.bubble_num_text;
      TextView bubbleNumText = rootView.findViewById(id);
      if (bubbleNumText == null) {
        break missingId;
      }

      id = R.id.bubble_static_image;
      SafetySimpleDraweeView bubbleStaticImage = rootView.findViewById(id);
      if (bubbleStaticImage == null) {
        break missingId;
      }

      id = R.id.bubble_text;
      TextView bubbleText = rootView.findViewById(id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      // bubble_view must be a LinearLayout; a different view type under this id throws
      // ClassCastException at this assignment rather than the missing-view exception.
      LinearLayout bubbleView = rootView.findViewById(id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.free_coin_text;
      TextView freeCoinText = rootView.findViewById(id);
      if (freeCoinText == null) {
        break missingId;
      }

      id = R.id.gift_send_sub_title;
      TextView giftSendSubTitle = rootView.findViewById(id);
      if (giftSendSubTitle == null) {
        break missingId;
      }

      // gift_send_title is the last required view; reaching the return means all nine lookups
      // succeeded.
      id = R.id.gift_send_title;
      TextView giftSendTitle = rootView.findViewById(id);
      if (giftSendTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top-level view has another type
      // fails here with ClassCastException.
      return new ItemGroupCharGiftBubbleBinding((ConstraintLayout) rootView, avatarIcon,
          avatarPendantImage, bubbleNumText, bubbleStaticImage, bubbleText, bubbleView,
          freeCoinText, giftSendSubTitle, giftSendTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
