/*
 * Binds a layout rooted at a FrameLayout. bind looks up five views by fixed ids in order and
 * throws a NullPointerException naming the first one absent. The constructor keeps four of them
 * and also looks up close, curIntimacy, textContent and txSend by R ids; those are null if
 * missing. DialogPointLimitBinding uses the same five ids and the same four extra lookups, and
 * adds one more required view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogMessagePhoneBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView actionText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView close;
  public final android.widget.TextView curIntimacy;
  public final android.widget.TextView textContent;
  public final android.widget.TextView txSend;

  /**
   * Every argument comes checked from bind; subtitleText is required there but no field keeps it.
   */
  public DialogMessagePhoneBinding(FrameLayout root, ImageView iconImage, TextView titleText,
      TextView subtitleText, TextView messageText, TextView actionText) {
    this.close = root.findViewById(com.galleza.moca.R.id.close);
    this.curIntimacy = root.findViewById(com.galleza.moca.R.id.curIntimacy);
    this.textContent = root.findViewById(com.galleza.moca.R.id.text_content);
    this.txSend = root.findViewById(com.galleza.moca.R.id.txSend);
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static DialogMessagePhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMessagePhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root rather than the parent; addView attaches it only when asked and
    // then needs a non-null parent.
    View root = inflater.inflate(2131493002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMessagePhoneBinding bind(View rootView) {
    int id;
    // Setting id before each lookup lets the break reach the shared message with the failing value
    // still in id.
    missingId: {
      id = 2131296597;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }
      id = 2131296642;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131296643;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131297677;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }
      id = 2131297857;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new DialogMessagePhoneBinding((FrameLayout) rootView, iconImage, titleText,
          subtitleText, messageText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
