/*
 * Wraps the wheelview_item layout, whose root is a single TextView. bind treats that root itself
 * as the title, so no child lookup by id takes place. inflate builds the view and bind casts it.
 */
package com.quavatro.tenon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavatro.tenon.login.R;

import androidx.viewbinding.ViewBinding;

public final class WheelviewItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public WheelviewItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.wheelview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelviewItemBinding bind(@NonNull View rootView) {
    // With no child ids to check, this is the only validation. A null root fails with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the same object as the root, not a child found by id.
    TextView title = (TextView) rootView;

    // Both arguments are the same TextView. The cast throws a ClassCastException if the layout
    // root is not a TextView.
    return new WheelviewItemBinding((TextView) rootView, title);
  }
}
