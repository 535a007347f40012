/*
 * Binds the message action layout in two ways. bind requires six children by numeric id and fails
 * with the first missing one's resource name. The constructor also resolves five named action
 * views through R.id lookups on the root. The numbered fields come from bind's arguments. The
 * named fields come from the constructor's own lookups and are null if the layout lacks those ids,
 * since findViewById returns null then.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class LayoutMessageActionBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final View view;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView actionItemCancel;
  public final android.widget.TextView actionItemCopy;
  public final android.widget.TextView actionItemDelete;
  public final android.widget.TextView actionItemSave;
  public final android.view.View actionVerticalLine;

  /**
   * The R.id lookups search root's subtree, so they run for any caller of this constructor, not
   * only bind.
   */
  public LayoutMessageActionBinding(LinearLayout root, TextView textView1, LinearLayout layout,
      TextView textView2, TextView textView3, TextView textView4, View view) {
    this.actionItemCancel = root.findViewById(com.galleza.moca.R.id.actionItemCancel);
    this.actionItemCopy = root.findViewById(com.galleza.moca.R.id.actionItemCopy);
    this.actionItemDelete = root.findViewById(com.galleza.moca.R.id.actionItemDelete);
    this.actionItemSave = root.findViewById(com.galleza.moca.R.id.actionItemSave);
    this.actionVerticalLine = root.findViewById(com.galleza.moca.R.id.actionVerticalLine);
    this.root = root;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view = view;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The second lookup expects a LinearLayout and the sixth any View. A child of the wrong type
   * fails with ClassCastException at the assignment rather than with the missing-id message.
   */
  public static LayoutMessageActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296322;
      TextView textView1 = rootView.findViewById(2131296322);
      if (textView1 == null) {
        break missingId;
      }
      id = 2131296323;
      LinearLayout layout = rootView.findViewById(2131296323);
      if (layout == null) {
        break missingId;
      }
      id = 2131296324;
      TextView textView2 = rootView.findViewById(2131296324);
      if (textView2 == null) {
        break missingId;
      }
      id = 2131296325;
      TextView textView3 = rootView.findViewById(2131296325);
      if (textView3 == null) {
        break missingId;
      }
      id = 2131296328;
      TextView textView4 = rootView.findViewById(2131296328);
      if (textView4 == null) {
        break missingId;
      }
      id = 2131296330;
      View view = rootView.findViewById(2131296330);
      if (view == null) {
        break missingId;
      }
      return new LayoutMessageActionBinding((LinearLayout) rootView, textView1, layout, textView2, textView3, textView4, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static LayoutMessageActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMessageActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the view is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.layout_message_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
