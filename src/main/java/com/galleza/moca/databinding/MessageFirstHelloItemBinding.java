/*
 * Binds the first-hello message item, whose layout root is itself a TextView, so no child lookups
 * are needed.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class MessageFirstHelloItemBinding implements ViewBinding {
  public final TextView root;

  public MessageFirstHelloItemBinding(TextView root, TextView textView) {
    this.root = root;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static MessageFirstHelloItemBinding bind(View rootView) {
    // Null is rejected explicitly because there are no child lookups to fail first, and casting
    // null would succeed silently. A root that is not a TextView throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    // The same TextView fills both parameters; only root is kept.
    return new MessageFirstHelloItemBinding(textView, textView);
  }

  public static MessageFirstHelloItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageFirstHelloItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.message_first_hello_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
