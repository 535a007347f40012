/*
 * Binds the date layout made of day, month and year pickers. bind requires all three children by
 * id, in that order, and the binding exposes only the LinearLayout root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.common.widget.datepicker.date.DayPicker;
import com.quavatro.ingkee.common.widget.datepicker.date.MonthPicker;
import com.quavatro.ingkee.common.widget.datepicker.date.YearPicker;

public final class LayoutDateBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Only root is stored; bind has already checked that the pickers are non-null before this runs.
   */
  public LayoutDateBinding(LinearLayout root, DayPicker day, MonthPicker month, YearPicker year) {
    this.root = root;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LayoutDateBinding bind(View rootView) {
    int id;
    // Checks day, then month, then year; the first null ends the block with id still holding that
    // picker's id for the exception message.
    missingId: {
      id = 2131296651;
      DayPicker day = rootView.findViewById(2131296651);
      if (day == null) {
        break missingId;
      }
      id = 2131297271;
      MonthPicker month = rootView.findViewById(2131297271);
      if (month == null) {
        break missingId;
      }
      id = 2131298032;
      YearPicker year = rootView.findViewById(2131298032);
      if (year == null) {
        break missingId;
      }
      return new LayoutDateBinding((LinearLayout) rootView, day, month, year);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static LayoutDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The one-argument inflate passes a null parent, so the root's layout params from the XML have
    // no parent to be generated against. Pass the real parent for them to apply.
    View root = inflater.inflate(R.layout.layout_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
