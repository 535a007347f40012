/*
 * Binds the dialog_send_gift layout to typed fields. bind looks up twelve required views in a
 * fixed order and hands them to the constructor. The constructor keeps nine of those arguments,
 * counting the root, and looks up eight optional views by id from the root. inflate builds the
 * tree, attaches it to the parent only on request, and always goes through bind. The first absent
 * required view aborts binding with a NullPointerException that carries its resource name.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class DialogSendGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeTextView;

  @NonNull
  public final TextView coinTextView;

  @NonNull
  public final SafetySimpleDraweeView giftImageView;

  @NonNull
  public final TextView giftNameTextView;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final XUILinearLayout moreViewLayout;

  @NonNull
  public final TextView sendTextView;

  @NonNull
  public final TextView tvSendDesc;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatarView;
  public final android.widget.TextView firstTextView;
  public final android.widget.TextView giftContent;
  public final android.widget.TextView giftIntimacyText;
  public final android.widget.TextView giftNum;
  public final android.view.View giftNumSelectLayout;
  public final android.widget.TextView giftPriceText;
  public final android.widget.TextView giftTotalNum;

  public DialogSendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull XUIFrameLayout viewgiftcategorytitle, @NonNull TextView chargeTextView,
      @NonNull TextView coinTextView, @NonNull SafetySimpleDraweeView giftImageView,
      @NonNull TextView giftNameTextView, @NonNull TextView moreTextView,
      @NonNull ImageView moreView, @NonNull XUILinearLayout moreViewLayout,
      @NonNull ImageView sendNowView, @NonNull TextView sendTextView, @NonNull TextView tvSendDesc,
      @NonNull View view) {
    // These eight lookups are not checked. Any field whose id is absent from the layout stays
    // null, so callers must expect null here.
    this.avatarView = rootView.findViewById(com.galleza.moca.R.id.avatarView);
    this.firstTextView = rootView.findViewById(com.galleza.moca.R.id.firstTextView);
    this.giftContent = rootView.findViewById(com.galleza.moca.R.id.giftContent);
    this.giftIntimacyText = rootView.findViewById(com.galleza.moca.R.id.giftIntimacyText);
    this.giftNum = rootView.findViewById(com.galleza.moca.R.id.giftNum);
    this.giftNumSelectLayout = rootView.findViewById(com.galleza.moca.R.id.giftNumSelectLayout);
    this.giftPriceText = rootView.findViewById(com.galleza.moca.R.id.giftPriceText);
    this.giftTotalNum = rootView.findViewById(com.galleza.moca.R.id.giftTotalNum);
    // The optional lookups above only need the rootView parameter, so assigning the fields after
    // them changes nothing.
    this.rootView = rootView;
    this.chargeTextView = chargeTextView;
    this.coinTextView = coinTextView;
    this.giftImageView = giftImageView;
    this.giftNameTextView = giftNameTextView;
    this.moreTextView = moreTextView;
    this.moreViewLayout = moreViewLayout;
    this.sendTextView = sendTextView;
    this.tvSendDesc = tvSendDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled by addView rather than by the inflater. parent therefore has to
    // be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The twelve checks run top to bottom and stop at the first null. The reported id is always
      // the earliest absent one in this sequence.
      id = R.id.viewgiftcategorytitle;
      XUIFrameLayout viewgiftcategorytitle = rootView.findViewById(id);
      if (viewgiftcategorytitle == null) {
        break missingId;
      }

      id = R.id.charge_textview;
      TextView chargeTextView = rootView.findViewById(id);
      if (chargeTextView == null) {
        break missingId;
      }

      id = R.id.coin_textview;
      TextView coinTextView = rootView.findViewById(id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.gift_image;
      // findViewById is generic, so this assignment casts the found view. A view with this id but
      // of another class throws ClassCastException instead of being reported as missing.
      SafetySimpleDraweeView giftImageView = rootView.findViewById(id);
      if (giftImageView == null) {
        break missingId;
      }

      id = R.id.gift_name_textview;
      TextView giftNameTextView = rootView.findViewById(id);
      if (giftNameTextView == null) {
        break missingId;
      }

      id = R.id.more_textview;
      TextView moreTextView = rootView.findViewById(id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.more_view;
      ImageView moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.more_view_layout;
      XUILinearLayout moreViewLayout = rootView.findViewById(id);
      if (moreViewLayout == null) {
        break missingId;
      }

      id = R.id.send_now_view;
      ImageView sendNowView = rootView.findViewById(id);
      if (sendNowView == null) {
        break missingId;
      }

      id = R.id.send_textview;
      TextView sendTextView = rootView.findViewById(id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.tv_send_desc;
      TextView tvSendDesc = rootView.findViewById(id);
      if (tvSendDesc == null) {
        break missingId;
      }

      // The view found under vg_bottom goes to the constructor parameter named view.
      id = R.id.vg_bottom;
      View vgBottom = rootView.findViewById(id);
      if (vgBottom == null) {
        break missingId;
      }

      // The argument order matches the constructor signature exactly. Every argument here is
      // non-null at this point because each lookup above was checked.
      return new DialogSendGiftBinding((ConstraintLayout) rootView, viewgiftcategorytitle,
          chargeTextView, coinTextView, giftImageView, giftNameTextView, moreTextView, moreView,
          moreViewLayout, sendNowView, sendTextView, tvSendDesc, vgBottom);
    }
    // Example: if every view through tv_send_desc is found but vg_bottom is not, id still equals
    // R.id.vg_bottom. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
