/*
 * Binds the item_gift_num_select layout, whose root is a LinearLayout. bind confirms that gift_num
 * and then gift_num_tag exist under the root, throwing a NullPointerException that names the first
 * missing id. Only after both are found does it build the binding, which holds the root for
 * getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemGiftNumSelectBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ItemGiftNumSelectBinding(LinearLayout rootView, TextView giftNum,
      TextView giftNumTag) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemGiftNumSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGiftNumSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_num_select, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGiftNumSelectBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gift_num;
      TextView giftNum = rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.gift_num_tag;
      TextView giftNumTag = rootView.findViewById(id);
      if (giftNumTag == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException.
      return new ItemGiftNumSelectBinding((LinearLayout) rootView, giftNum, giftNumTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
