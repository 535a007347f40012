/*
 * Gives typed access to the dialog_select layout, whose required views are two text views and a
 * WheelPicker under an XUILinearLayout root. inflate builds the tree and hands it to bind. bind
 * confirms all three views exist, in a fixed order, before it builds the binding, and reports the
 * first one it cannot find by its resource name.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;
import com.quavatro.ingkee.common.widget.datepicker.WheelPicker;

public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  public final XUILinearLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final WheelPicker picker;

  public DialogSelectBinding(@NonNull XUILinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView ok, @NonNull WheelPicker picker) {
    this.rootView = rootView;
    this.ok = ok;
    this.picker = picker;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = 2131297746;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131297751;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.picker;
      WheelPicker picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an XUILinearLayout; any other root type throws
      // ClassCastException.
      return new DialogSelectBinding((XUILinearLayout) rootView, cancel, ok, picker);
    }
    // getResourceName turns the failing id into its package:type/name form. For example, if only
    // the picker is absent, the message names the picker id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
