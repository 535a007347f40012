/*
 * Binds a layout rooted at a FrameLayout. bind requires six views by fixed ids in order and throws
 * a NullPointerException naming the first missing one. The constructor keeps four of them and
 * looks up close, curIntimacy, textContent and txSend by R ids without a check. Apart from the
 * badgeIcon lookup, its ids and extra lookups match those in DialogMessagePhoneBinding.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogPointLimitBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView descText;

  public final TextView actionText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView close;
  public final android.widget.TextView curIntimacy;
  public final android.widget.TextView textContent;
  public final android.widget.TextView txSend;

  /**
   * Arguments arrive from bind already checked; subtitleText and badgeIcon are required there but
   * not stored.
   */
  public DialogPointLimitBinding(FrameLayout root, ImageView iconImage, TextView titleText,
      TextView subtitleText, ImageView badgeIcon, TextView descText, TextView actionText) {
    this.close = root.findViewById(com.galleza.moca.R.id.close);
    this.curIntimacy = root.findViewById(com.galleza.moca.R.id.curIntimacy);
    this.textContent = root.findViewById(com.galleza.moca.R.id.text_content);
    this.txSend = root.findViewById(com.galleza.moca.R.id.txSend);
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descText = descText;
    this.actionText = actionText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static DialogPointLimitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPointLimitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and returned itself; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(2131493005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPointLimitBinding bind(View rootView) {
    int id;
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
      // This is the one lookup DialogMessagePhoneBinding lacks; it sits between the subtitle and
      // description lookups, so it is reported missing only if the first three views exist.
      id = 2131296945;
      ImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }
      id = 2131297677;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }
      id = 2131297857;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }
      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new DialogPointLimitBinding((FrameLayout) rootView, iconImage, titleText, subtitleText, badgeIcon, descText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
