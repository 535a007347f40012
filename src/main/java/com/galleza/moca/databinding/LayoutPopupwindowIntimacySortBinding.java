/*
 * Binds the intimacy-sort popup layout. bind requires two TextViews by numeric id under a
 * FrameLayout root. The constructor also resolves sortTime and sortValue by R.id on the root. The
 * positional fields come from bind; the named ones come from the constructor's lookups, which
 * yield null when those ids are absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class LayoutPopupwindowIntimacySortBinding implements ViewBinding {
  public final FrameLayout root;

  public final TextView textView1;

  public final TextView textView2;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView sortTime;
  public final android.widget.TextView sortValue;

  public LayoutPopupwindowIntimacySortBinding(FrameLayout root, TextView textView1,
      TextView textView2) {
    // These lookups use the root parameter, so they do not depend on the root field being assigned
    // first.
    this.sortTime = root.findViewById(com.galleza.moca.R.id.sortTime);
    this.sortValue = root.findViewById(com.galleza.moca.R.id.sortValue);
    this.root = root;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Checks run in order, and id tracks the view being looked up so the exception names it.
   */
  public static LayoutPopupwindowIntimacySortBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131297573;
      TextView textView1 = rootView.findViewById(2131297573);
      if (textView1 == null) {
        break missingId;
      }
      id = 2131297574;
      TextView textView2 = rootView.findViewById(2131297574);
      if (textView2 == null) {
        break missingId;
      }
      return new LayoutPopupwindowIntimacySortBinding((FrameLayout) rootView, textView1, textView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static LayoutPopupwindowIntimacySortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPopupwindowIntimacySortBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added to parent after inflation, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_popupwindow_intimacy_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
