/*
 * Binds the message-list empty view, which is inflated straight into a caller's container.
 * inflateInto attaches the layout to parent and binds against parent, so root is the container.
 * The image and two TextViews are found anywhere in the container's subtree.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageListEmptyviewBinding implements ViewBinding {
  public final View root;

  public final ImageView imageView;

  public final TextView textView1;

  public final TextView textView2;

  public MessageListEmptyviewBinding(View root, ImageView imageView, TextView textView1,
      TextView textView2) {
    this.root = root;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * parent is checked first because the two-argument inflate attaches only when a parent is given,
   * and binding against null would fail.
   */
  public static MessageListEmptyviewBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Its return value is not needed
    // because the lookups run on parent.
    inflater.inflate(R.layout.message_list_emptyview, parent);
    return bind(parent);
  }

  public static MessageListEmptyviewBinding bind(View rootView) {
    int id;
    missingId: {
      // Checks the image, then both TextViews; the first missing one ends the block with id still
      // set for the message.
      id = 2131296697;
      ImageView img = rootView.findViewById(2131296697);
      if (img == null) {
        break missingId;
      }
      id = 2131297264;
      TextView msg1 = rootView.findViewById(2131297264);
      if (msg1 == null) {
        break missingId;
      }
      id = 2131297265;
      TextView msg2 = rootView.findViewById(2131297265);
      if (msg2 == null) {
        break missingId;
      }
      return new MessageListEmptyviewBinding(rootView, img, msg1, msg2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
