/*
 * Binds the popup list layout: bind requires one RecyclerView child, and the binding keeps only
 * the LinearLayout root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class LayoutPopupwindowViewBinding implements ViewBinding {
  public final LinearLayout root;

  public LayoutPopupwindowViewBinding(LinearLayout root, RecyclerView recyclerView) {
    this.root = root;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutPopupwindowViewBinding bind(View rootView) {
    int id;
    missingId: {
      // A missing RecyclerView ends the block with id set, giving its resource name in the
      // exception; a child of another type fails the cast instead.
      id = 2131297427;
      RecyclerView recyclerView = rootView.findViewById(2131297427);
      if (recyclerView == null) {
        break missingId;
      }
      return new LayoutPopupwindowViewBinding((LinearLayout) rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static LayoutPopupwindowViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPopupwindowViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the addView below runs just when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_popupwindow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
