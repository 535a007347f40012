/*
 * Binds the message more-action layout. bind looks up thirteen children in a fixed order (seven
 * TextViews, one LinearLayout and five plain Views) and throws naming the first one that is
 * absent. Only the root, the seven TextViews and the first View go into fields. The other views
 * must exist for bind to succeed, but they are not held by the binding.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class LayoutMessageMoreActionBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final View view;

  /**
   * Parameter order matters: the LinearLayout sits fifth, between textView3 and textView4,
   * matching the order in which bind passes them.
   */
  public LayoutMessageMoreActionBinding(LinearLayout root, TextView textView1, TextView textView2,
      TextView textView3, LinearLayout layout, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, View view, View view2, View view3, View view4,
      View view5) {
    this.root = root;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.view = view;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutMessageMoreActionBinding bind(View rootView) {
    int id;
    // The lookup sequence is not sorted by id; the second lookup uses a smaller id than the first.
    // On a missing view, the message names whichever check fails first in this sequence.
    missingId: {
      id = 2131296345;
      TextView textView1 = rootView.findViewById(2131296345);
      if (textView1 == null) {
        break missingId;
      }
      id = 2131296322;
      TextView textView2 = rootView.findViewById(2131296322);
      if (textView2 == null) {
        break missingId;
      }
      id = 2131296346;
      TextView textView3 = rootView.findViewById(2131296346);
      if (textView3 == null) {
        break missingId;
      }
      id = 2131296323;
      LinearLayout layout = rootView.findViewById(2131296323);
      if (layout == null) {
        break missingId;
      }
      id = 2131296347;
      TextView textView4 = rootView.findViewById(2131296347);
      if (textView4 == null) {
        break missingId;
      }
      id = 2131296348;
      TextView textView5 = rootView.findViewById(2131296348);
      if (textView5 == null) {
        break missingId;
      }
      id = 2131296349;
      TextView textView6 = rootView.findViewById(2131296349);
      if (textView6 == null) {
        break missingId;
      }
      id = 2131296350;
      TextView textView7 = rootView.findViewById(2131296350);
      if (textView7 == null) {
        break missingId;
      }
      id = 2131296361;
      View view = rootView.findViewById(2131296361);
      if (view == null) {
        break missingId;
      }
      id = 2131296362;
      View view2 = rootView.findViewById(2131296362);
      if (view2 == null) {
        break missingId;
      }
      id = 2131296363;
      View view3 = rootView.findViewById(2131296363);
      if (view3 == null) {
        break missingId;
      }
      id = 2131296364;
      View view4 = rootView.findViewById(2131296364);
      if (view4 == null) {
        break missingId;
      }
      id = 2131296365;
      View view5 = rootView.findViewById(2131296365);
      if (view5 == null) {
        break missingId;
      }
      // Thirteen views are passed by position, so swapping two arguments of the same type would
      // still compile. Keep this list aligned with the constructor signature.
      return new LayoutMessageMoreActionBinding((LinearLayout) rootView, textView1, textView2, textView3, layout, textView4, textView5, textView6, textView7, view, view2, view3, view4, view5);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static LayoutMessageMoreActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMessageMoreActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_message_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
