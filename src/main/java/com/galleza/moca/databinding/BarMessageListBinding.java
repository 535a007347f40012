/*
 * Binds bar_message_list into a ViewGroup the caller already owns. inflate adds the layout's views
 * to parent and then binds parent itself, so getRoot returns that parent rather than a new view.
 * bind requires three views by id and reports the first absent one by resource name. The
 * constructor also looks up four more views by R.id name without checking them.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class BarMessageListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView barRightBtn;
  public final android.widget.TextView barTitle;
  public final android.widget.ImageView iconView;
  public final android.widget.TextView titleView;

  public BarMessageListBinding(@NonNull View rootView, @NonNull ImageView imageView30,
      @NonNull TextView textView24, @NonNull TextView textView25) {
    // These lookups are unchecked, so each field is null when its id is absent from rootView.
    // Callers must test before use.
    this.barRightBtn = rootView.findViewById(com.galleza.moca.R.id.barRightBtn);
    this.barTitle = rootView.findViewById(com.galleza.moca.R.id.barTitle);
    this.iconView = rootView.findViewById(com.galleza.moca.R.id.iconView);
    this.titleView = rootView.findViewById(com.galleza.moca.R.id.titleView);
    this.rootView = rootView;
    this.imageView30 = imageView30;
    this.textView24 = textView24;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BarMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent becomes the binding's root and the inflated views are added to it, so a null parent
    // is rejected up front with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, the two-argument inflate attaches the new views to parent, which is
    // why bind can find them under parent.
    inflater.inflate(R.layout.bar_message_list, parent);
    return bind(parent);
  }

  @NonNull
  public static BarMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are checked in order. For example, if the first two views are found but the third is
    // not, id holds the third id when the block ends, and its name goes into the message.
    missingId: {
      id = 2131296421;
      ImageView imageView30 = rootView.findViewById(id);
      if (imageView30 == null) {
        break missingId;
      }

      id = 2131296422;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = 2131296423;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      return new BarMessageListBinding(rootView, imageView30, textView24, textView25);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
