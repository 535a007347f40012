/*
 * Binds a layout rooted at a LinearLayoutCompat. inflate creates the root unattached, adds it to
 * the parent on request and hands it to bind. bind looks up six views by fixed ids in order and
 * throws a NullPointerException naming the first one missing. The constructor stores the two
 * buttons, videoView and messageText, and also looks up ssdUserAvatar and tvTipDiscount by their R
 * ids; those two stay null if the root lacks them.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class DialogGiveUpVideoBinding implements ViewBinding {
  public final LinearLayoutCompat root;

  public final Button leftButton;

  public final Button rightButton;

  public final SafetySimpleDraweeView videoView;

  public final TextView messageText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView ssdUserAvatar;
  public final android.widget.TextView tvTipDiscount;

  /**
   * Every argument arrives from bind already checked non-null; calling the constructor directly
   * skips those checks.
   */
  public DialogGiveUpVideoBinding(LinearLayoutCompat root, Button leftButton, Button rightButton,
      SafetySimpleDraweeView videoView, TextView titleText, TextView subtitleText,
      TextView messageText) {
    this.ssdUserAvatar = root.findViewById(com.galleza.moca.R.id.ssdUserAvatar);
    this.tvTipDiscount = root.findViewById(com.galleza.moca.R.id.tvTipDiscount);
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.videoView = videoView;
    this.messageText = messageText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return root;
  }

  public static DialogGiveUpVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGiveUpVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself comes back; addView then attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131492996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGiveUpVideoBinding bind(View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the failing id for the message after
    // the block; lookups run in order, so only the first missing view is reported.
    missingId: {
      id = 2131296463;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }
      id = 2131296470;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }
      id = 2131297600;
      SafetySimpleDraweeView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }
      id = 2131297773;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131297809;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131297813;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }
      // Any root that is not a LinearLayoutCompat fails this cast with ClassCastException.
      return new DialogGiveUpVideoBinding((LinearLayoutCompat) rootView, leftButton, rightButton,
          videoView, titleText, subtitleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
