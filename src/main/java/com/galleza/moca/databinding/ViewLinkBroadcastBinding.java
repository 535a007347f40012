/*
 * Binds the view_link_broadcast layout. inflate builds the tree and passes its root to bind, which
 * looks up six ids in turn and throws a NullPointerException naming the first one that is absent.
 * Once all six are found, the constructor stores the icon, image, title, subtitle and iv_icon
 * views. It also runs findViewById on the root for a further set of ids whose results are not
 * checked.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewLinkBroadcastBinding implements ViewBinding {
  /**
   * bind casts the inflated root to FrameLayout, so the layout's top element must be a FrameLayout
   * or a subclass of it.
   */
  public final FrameLayout rootView;

  public final SVGAImageView ivBroadcastIcon;

  public final SafetySimpleDraweeView ivBroadcastImg;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  public final ImageView ivIcon;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View accept;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView callerAvatar;
  public final android.widget.TextView callerMessage;
  public final android.widget.TextView callerName;
  public final android.view.View hangup;

  /**
   * Unlike the views passed in, the fields set by findViewById here are null whenever the layout
   * has no matching id. A caller reading accept, callerAvatar, callerMessage, callerName or hangup
   * can therefore get null.
   */
  public ViewLinkBroadcastBinding(FrameLayout rootView,
      SVGAImageView ivBroadcastIcon, SafetySimpleDraweeView ivBroadcastImg,
      TextView tvSubTitle, TextView tvTitle, ImageView ivIcon,
      XUIConstraintLayout clInfo) {
    this.accept = rootView.findViewById(com.galleza.moca.R.id.accept);
    this.callerAvatar = rootView.findViewById(com.galleza.moca.R.id.callerAvatar);
    this.callerMessage = rootView.findViewById(com.galleza.moca.R.id.callerMessage);
    this.callerName = rootView.findViewById(com.galleza.moca.R.id.callerName);
    this.hangup = rootView.findViewById(com.galleza.moca.R.id.hangup);
    this.rootView = rootView;
    this.ivBroadcastIcon = ivBroadcastIcon;
    this.ivBroadcastImg = ivBroadcastImg;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewLinkBroadcastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLinkBroadcastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching makes bind receive this layout's root and
    // lets the parent supply its layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.view_link_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six ids are checked in order. If tv_title is missing, the icon, image and subtitle lookups
   * pass, id stays at R.id.tv_title, iv_icon and cl_info are never searched, and the message ends
   * in id/tv_title.
   */
  public static ViewLinkBroadcastBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_broadcast_icon;
      SVGAImageView ivBroadcastIcon = (SVGAImageView) rootView.findViewById(id);
      if (ivBroadcastIcon == null) {
        break missingId;
      }

      id = R.id.iv_broadcast_img;
      SafetySimpleDraweeView ivBroadcastImg = (SafetySimpleDraweeView) rootView.findViewById(id);
      if (ivBroadcastImg == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.cl_info;
      XUIConstraintLayout clInfo = (XUIConstraintLayout) rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another type raises a
      // ClassCastException after every id has been found.
      return new ViewLinkBroadcastBinding((FrameLayout) rootView, ivBroadcastIcon,
          ivBroadcastImg, tvSubTitle, tvTitle, ivIcon, clInfo);
    }
    // The message carries the resource's package:type/entry name, taken from whichever id the
    // block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
