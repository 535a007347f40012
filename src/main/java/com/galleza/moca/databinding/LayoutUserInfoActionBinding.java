/*
 * Binds the user-info action layout. bind requires seven children by numeric id (four TextViews, a
 * LinearLayout and two plain Views) and throws naming the first missing one. The constructor
 * stores the root and four TextViews, then resolves eight more views by R.id on the root,
 * including two Buttons and an EditText. Those eight fields are null when the layout lacks their
 * ids.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class LayoutUserInfoActionBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView actionItemBlack;
  public final android.widget.TextView actionItemCancel;
  public final android.widget.TextView actionItemEditName;
  public final android.widget.TextView actionItemEditReport;
  public final android.widget.Button btnCancel;
  public final android.widget.Button btnConfirm;
  public final android.widget.EditText etReportReason;
  public final android.widget.TextView reasonContentLength;

  /**
   * The R.id lookups assign to Button, EditText or TextView fields. A view of a different class
   * under one of those ids throws ClassCastException here, not in bind.
   */
  public LayoutUserInfoActionBinding(LinearLayout root, TextView textView1, TextView textView2,
      LinearLayout layout, TextView textView3, TextView textView4, View view, View view2) {
    this.actionItemBlack = root.findViewById(com.galleza.moca.R.id.actionItemBlack);
    this.actionItemCancel = root.findViewById(com.galleza.moca.R.id.actionItemCancel);
    this.actionItemEditName = root.findViewById(com.galleza.moca.R.id.actionItemEditName);
    this.actionItemEditReport = root.findViewById(com.galleza.moca.R.id.actionItemEditReport);
    this.btnCancel = root.findViewById(com.galleza.moca.R.id.btnCancel);
    this.btnConfirm = root.findViewById(com.galleza.moca.R.id.btnConfirm);
    this.etReportReason = root.findViewById(com.galleza.moca.R.id.etReportReason);
    this.reasonContentLength = root.findViewById(com.galleza.moca.R.id.reasonContentLength);
    this.root = root;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutUserInfoActionBinding bind(View rootView) {
    int id;
    // The lookups go in ascending id order. id is reassigned before each one so the exception
    // message names the failing view's resource.
    missingId: {
      id = 2131296321;
      TextView textView1 = rootView.findViewById(2131296321);
      if (textView1 == null) {
        break missingId;
      }
      id = 2131296322;
      TextView textView2 = rootView.findViewById(2131296322);
      if (textView2 == null) {
        break missingId;
      }
      id = 2131296323;
      LinearLayout layout = rootView.findViewById(2131296323);
      if (layout == null) {
        break missingId;
      }
      id = 2131296326;
      TextView textView3 = rootView.findViewById(2131296326);
      if (textView3 == null) {
        break missingId;
      }
      id = 2131296327;
      TextView textView4 = rootView.findViewById(2131296327);
      if (textView4 == null) {
        break missingId;
      }
      id = 2131296331;
      View view = rootView.findViewById(2131296331);
      if (view == null) {
        break missingId;
      }
      id = 2131296332;
      View view2 = rootView.findViewById(2131296332);
      if (view2 == null) {
        break missingId;
      }
      // The LinearLayout sits fourth and the two Views last, matching the constructor's parameter
      // order.
      return new LayoutUserInfoActionBinding((LinearLayout) rootView, textView1, textView2, layout, textView3, textView4, view, view2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static LayoutUserInfoActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutUserInfoActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached; addView attaches it only when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.layout_user_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
