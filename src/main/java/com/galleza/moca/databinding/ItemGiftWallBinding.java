/*
 * Gives typed access to the views of the item_gift_wall cell layout. bind looks up six required
 * children by id, in order, and builds the binding only when every one is found; the first missing
 * id is named in a NullPointerException. The constructor additionally looks up five ids on the
 * root and stores the results without checking them, so those fields may be null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemGiftWallBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SimpleDraweeView giftIcon;

  public final TextView giftNum;

  public final TextView giftPrice;

  public final TextView giftTitle;

  public final SafetySimpleDraweeView giftIconCorner;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView giftItemBadge;
  public final android.view.View giftItemCombo;
  public final android.widget.TextView giftItemGoldNum;
  public final android.widget.TextView giftItemName;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView thumbnailView;

  public ItemGiftWallBinding(ConstraintLayout rootView,
      SimpleDraweeView giftIcon, TextView giftNum,
      ImageView giftLockOrLight, TextView giftPrice, TextView giftTitle,
      SafetySimpleDraweeView giftIconCorner) {
    // These lookups run against the root passed in, so they only find views inside this cell. A
    // missing id leaves its field null rather than failing.
    this.giftItemBadge = rootView.findViewById(com.galleza.moca.R.id.giftItemBadge);
    this.giftItemCombo = rootView.findViewById(com.galleza.moca.R.id.giftItemCombo);
    this.giftItemGoldNum = rootView.findViewById(com.galleza.moca.R.id.giftItemGoldNum);
    this.giftItemName = rootView.findViewById(com.galleza.moca.R.id.giftItemName);
    this.thumbnailView = rootView.findViewById(com.galleza.moca.R.id.thumbnailView);
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftNum = giftNum;
    this.giftPrice = giftPrice;
    this.giftTitle = giftTitle;
    this.giftIconCorner = giftIconCorner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGiftWallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGiftWallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is separate so bind gets the cell root
    // and not the parent.
    View root = inflater.inflate(R.layout.item_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGiftWallBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the return below, leaving id at the lookup that failed.
    missingId: {
      id = R.id.gift_icon;
      SimpleDraweeView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.gift_lock_or_light;
      ImageView giftLockOrLight = rootView.findViewById(id);
      if (giftLockOrLight == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = rootView.findViewById(id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.gift_icon_corner;
      // The view under gift_icon_corner must be a SafetySimpleDraweeView or a subclass, or this
      // assignment fails with ClassCastException instead of the missing-view exception.
      SafetySimpleDraweeView giftIconCorner = rootView.findViewById(id);
      if (giftIconCorner == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemGiftWallBinding((ConstraintLayout) rootView, giftIcon, giftNum,
          giftLockOrLight, giftPrice, giftTitle, giftIconCorner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
