/*
 * Wraps the ccp_letter_item layout, whose top view is itself a TextView. The binding therefore
 * holds only that view and needs no child lookups. inflate builds the view, and bind casts it.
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

public final class CcpLetterItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public CcpLetterItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CcpLetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CcpLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching is done explicitly below. attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.ccp_letter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CcpLetterItemBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation. A null root fails with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout's root is not a TextView.
    return new CcpLetterItemBinding((TextView) rootView);
  }
}
