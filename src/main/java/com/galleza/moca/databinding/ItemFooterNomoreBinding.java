/*
 * Binds the item_footer_nomore layout. inflate builds it and hands the root to bind, which
 * requires image_no_more_left and text_no_more to be present and otherwise throws a
 * NullPointerException naming the first one missing. Only the FrameLayout root is kept on the
 * binding.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemFooterNomoreBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ItemFooterNomoreBinding(FrameLayout rootView, View imageNoMoreLeft,
      TextView textNoMore) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemFooterNomoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFooterNomoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_footer_nomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFooterNomoreBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // image_no_more_left is looked up as a plain View, so any view type under that id satisfies
      // the check.
      id = R.id.image_no_more_left;
      View imageNoMoreLeft = rootView.findViewById(id);
      if (imageNoMoreLeft == null) {
        break missingId;
      }

      id = R.id.text_no_more;
      TextView textNoMore = rootView.findViewById(id);
      if (textNoMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails here with ClassCastException.
      return new ItemFooterNomoreBinding((FrameLayout) rootView, imageNoMoreLeft, textNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
