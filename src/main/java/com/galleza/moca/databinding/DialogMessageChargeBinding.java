/*
 * Binds a layout rooted at a FrameLayout. bind requires six views, found in order by id, and
 * throws a NullPointerException naming the first absent one. The constructor keeps four of them
 * and also looks up chargeFree, chargeMoney, close and tvTip by the app's R ids; those four are
 * null when missing. inflate builds the root unattached and adds it to the parent only on request.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;

public final class DialogMessageChargeBinding implements ViewBinding {
  public final FrameLayout root;

  public final TextView titleText;

  public final TextView messageText;

  public final ImageView iconImage;

  public final TextView actionText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView chargeFree;
  public final android.widget.TextView chargeMoney;
  public final android.widget.ImageView close;
  public final android.widget.TextView tvTip;

  /**
   * Arguments arrive from bind already checked non-null; subtitleText and dividerView are required
   * there but not stored.
   */
  public DialogMessageChargeBinding(FrameLayout root, TextView titleText, TextView messageText,
      ImageView iconImage, TextView subtitleText, TextView actionText, View dividerView) {
    this.chargeFree = root.findViewById(com.galleza.moca.R.id.chargeFree);
    this.chargeMoney = root.findViewById(com.galleza.moca.R.id.chargeMoney);
    this.close = root.findViewById(com.galleza.moca.R.id.close);
    this.tvTip = root.findViewById(com.galleza.moca.R.id.tvTip);
    this.root = root;
    this.titleText = titleText;
    this.messageText = messageText;
    this.iconImage = iconImage;
    this.actionText = actionText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static DialogMessageChargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMessageChargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflated root is returned; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(2131493001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMessageChargeBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296553;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131296555;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }
      id = 2131296597;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }
      // This id comes from the imported R class's title field rather than a literal, so a failure
      // here names that resource.
      id = R.id.title;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131297812;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }
      id = 2131297981;
      // The view is typed as a plain View, so a view of any class at this id satisfies the check.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }
      // Casting to FrameLayout throws ClassCastException for any other root type.
      return new DialogMessageChargeBinding((FrameLayout) rootView, titleText, messageText, iconImage, subtitleText, actionText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
