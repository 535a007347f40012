/*
 * Gives typed access to the views of the view_link_receive layout, whose root is an
 * XUIConstraintLayout. The fields are btnCancel, joinTv, handGoldTv, tvName and tvTime. inflate
 * builds the tree and hands the root to bind, which checks six ids in order and throws a
 * NullPointerException naming the first missing one. When all six are found, bind passes the views
 * to the constructor, which keeps them in final fields.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;

public final class ViewLinkReceiveBinding implements ViewBinding {
  public final XUIConstraintLayout rootView;

  public final XUITextView btnCancel;

  public final TextView handGoldTv;

  public final XUITextView joinTv;

  public final TextView tvName;

  public final TextView tvTime;

  public ViewLinkReceiveBinding(XUIConstraintLayout rootView,
      XUITextView btnCancel, ImageView goldIcon, TextView handGoldTv, XUITextView joinTv,
      TextView tvName, TextView tvTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.handGoldTv = handGoldTv;
    this.joinTv = joinTv;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public XUIConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLinkReceiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLinkReceiveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is added separately below, so bind sees
    // this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_link_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried strictly in the listed order. For example, if hand_gold_tv is missing,
   * btn_cancel and gold_icon are found, id stays at R.id.hand_gold_tv, join_tv and the ids after
   * it are not searched, and the message ends in id/hand_gold_tv.
   */
  public static ViewLinkReceiveBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_cancel;
      XUITextView btnCancel = (XUITextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = (ImageView) rootView.findViewById(id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.hand_gold_tv;
      TextView handGoldTv = (TextView) rootView.findViewById(id);
      if (handGoldTv == null) {
        break missingId;
      }

      id = R.id.join_tv;
      XUITextView joinTv = (XUITextView) rootView.findViewById(id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to XUIConstraintLayout only once all six views are found, so a root of
      // another type fails here with a ClassCastException rather than at inflation.
      return new ViewLinkReceiveBinding((XUIConstraintLayout) rootView, btnCancel, goldIcon,
          handGoldTv, joinTv, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
