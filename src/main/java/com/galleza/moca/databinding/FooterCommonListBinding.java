/*
 * Wraps a list footer's views for typed access. inflate inflates the footer layout straight into
 * the given parent and then binds that parent, so the parent, not a fresh view, becomes the
 * binding's root. bind requires the text view and throws a NullPointerException naming its id when
 * that view is absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class FooterCommonListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView text;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView footerCommonListText;

  public FooterCommonListBinding(@NonNull View rootView, @NonNull TextView text) {
    // This lookup is not checked, so it is null when no view under the root carries this id,
    // unlike text, which bind has already confirmed.
    this.footerCommonListText = rootView.findViewById(com.galleza.moca.R.id.footer_common_list_text);
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why bind is handed the
    // parent rather than a separate inflated view.
    inflater.inflate(R.layout.footer_common_list, parent);
    return bind(parent);
  }

  @NonNull
  public static FooterCommonListBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new FooterCommonListBinding((View) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
