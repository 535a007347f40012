/*
 * Gives typed access to a layout that holds a SafetySimpleDraweeView. inflate attaches the layout
 * to a required parent and binds that parent. bind finds the one required view by a fixed id and
 * throws a NullPointerException naming the id when the view is absent. The constructor also looks
 * up giftAnimImage by its R id with no check, so that field is null if the root holds no such
 * view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import java.util.Objects;

public final class DialogGiftAnimBinding implements ViewBinding {
  public final View root;

  public final SafetySimpleDraweeView giftAnimView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView giftAnimImage;

  public DialogGiftAnimBinding(View root, SafetySimpleDraweeView giftAnimView) {
    this.giftAnimImage = root.findViewById(com.galleza.moca.R.id.giftAnimImage);
    this.root = root;
    this.giftAnimView = giftAnimView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  // The layout is inflated straight into the parent, which then serves as the root.
  public static DialogGiftAnimBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(2131492994, parent);
    return bind(parent);
  }

  public static DialogGiftAnimBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296784;
      SafetySimpleDraweeView giftAnimView = rootView.findViewById(id);
      if (giftAnimView == null) {
        break missingId;
      }
      return new DialogGiftAnimBinding(rootView, giftAnimView);
    }
    // The block is left only by break, so id still holds the value that failed and the message
    // names it; getResourceName throws Resources.NotFoundException instead if the resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
