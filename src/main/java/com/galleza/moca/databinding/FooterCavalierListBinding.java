/*
 * Binds footer_cavalier_list, a FrameLayout root with one text view under footerText. bind
 * requires that id. Since both inflate methods go through bind, inflating a layout without it
 * throws a NullPointerException with the id's name.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class FooterCavalierListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * bind checks the text view before this runs; only the root is stored.
   */
  public FooterCavalierListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCavalierListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCavalierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the FrameLayout root is returned; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.footer_cavalier_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCavalierListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only on failure, right before the break, so it always names footerText when
      // the throw runs.
      TextView titleText = rootView.findViewById(R.id.footerText);
      if (titleText == null) {
        id = R.id.footerText;
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException.
      return new FooterCavalierListBinding((FrameLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
