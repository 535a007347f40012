/*
 * Binds the say-hello dialog layout, which holds a RecordView. bind casts the root to
 * LinearLayout, requires five children by numeric id, and passes the root twice to the
 * constructor. The constructor also resolves llTime, tvTimes and tvTip by R.id on the root; those
 * fields are null if the ids are absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.RecordView;

public final class LayoutSayhelloDialogBinding implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout layout;

  public final RecordView recordView;

  public final TextView textView1;

  public final TextView textView2;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.LinearLayout llTime;
  public final android.widget.TextView tvTimes;
  public final android.widget.TextView tvTip;

  /**
   * Fields are filled by position: layout gets the third argument, textView1 the sixth and
   * textView2 the seventh. From bind, that makes layout the looked-up LinearLayout and textView1
   * and textView2 the second and third TextViews found.
   */
  public LayoutSayhelloDialogBinding(LinearLayout root, LinearLayout layout,
      LinearLayout layout2, RecordView recordView, TextView textView1, TextView textView2,
      TextView textView3) {
    this.llTime = root.findViewById(com.galleza.moca.R.id.llTime);
    this.tvTimes = root.findViewById(com.galleza.moca.R.id.tvTimes);
    this.tvTip = root.findViewById(com.galleza.moca.R.id.tvTip);
    this.root = root;
    this.layout = layout2;
    this.recordView = recordView;
    this.textView1 = textView2;
    this.textView2 = textView3;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutSayhelloDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      LinearLayout root = (LinearLayout) rootView;
      id = 2131297085;
      LinearLayout layout = rootView.findViewById(2131297085);
      if (layout == null) {
        break missingId;
      }
      id = 2131297438;
      RecordView recordView = rootView.findViewById(2131297438);
      if (recordView == null) {
        break missingId;
      }
      id = 2131297489;
      TextView textView1 = rootView.findViewById(2131297489);
      if (textView1 == null) {
        break missingId;
      }
      id = 2131297811;
      TextView textView2 = rootView.findViewById(2131297811);
      if (textView2 == null) {
        break missingId;
      }
      id = 2131297812;
      TextView textView3 = rootView.findViewById(2131297812);
      if (textView3 == null) {
        break missingId;
      }
      // root fills both of the first two parameters.
      return new LayoutSayhelloDialogBinding(root, root, layout, recordView, textView1, textView2, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static LayoutSayhelloDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSayhelloDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the view is added to it here.
    View root = inflater.inflate(R.layout.layout_sayhello_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
