/*
 * Gives typed access to the views of the item_charge_card layout. inflate builds the tree and
 * passes its root to bind, which looks up six required children by id and calls the constructor
 * only when all of them are found; otherwise it throws a NullPointerException naming the missing
 * id. The constructor also looks up five more ids on the root and keeps whatever comes back.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemChargeCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView amountText;

  public final ConstraintLayout cardLayout;

  public final TextView priceText;

  public final TextView remindText;

  public final TextView subtitleText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView chargeProfit;
  public final androidx.constraintlayout.widget.ConstraintLayout clDiscount;
  public final android.widget.TextView goldCount;
  public final android.widget.TextView tvDiscount;
  public final android.widget.TextView valueCount;

  public ItemChargeCardBinding(FrameLayout rootView, TextView amountText,
      ConstraintLayout cardLayout, TextView priceText,
      ImageView remindIcon, TextView remindText,
      TextView subtitleText) {
    // findViewById returns null for an id the layout lacks, so these five fields can be null and
    // callers must check them; nothing here throws.
    this.chargeProfit = rootView.findViewById(com.galleza.moca.R.id.chargeProfit);
    this.clDiscount = rootView.findViewById(com.galleza.moca.R.id.clDiscount);
    this.goldCount = rootView.findViewById(com.galleza.moca.R.id.goldCount);
    this.tvDiscount = rootView.findViewById(com.galleza.moca.R.id.tvDiscount);
    this.valueCount = rootView.findViewById(com.galleza.moca.R.id.valueCount);
    this.rootView = rootView;
    this.amountText = amountText;
    this.cardLayout = cardLayout;
    this.priceText = priceText;
    this.remindText = remindText;
    this.subtitleText = subtitleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChargeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemChargeCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. The parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_charge_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChargeCardBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the id
    // that was not found.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.remind_icon;
      ImageView remindIcon = rootView.findViewById(id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.remind_text;
      TextView remindText = rootView.findViewById(id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout's root is not a FrameLayout.
      return new ItemChargeCardBinding((FrameLayout) rootView, amountText, cardLayout, priceText,
          remindIcon, remindText, subtitleText);
    }
    // Gives the full package:type/entry name, so a missing price_text is reported as an id entry
    // named price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
