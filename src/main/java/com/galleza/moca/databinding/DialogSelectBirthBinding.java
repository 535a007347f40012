/*
 * Gives typed access to the dialog_select_birth layout: a DatePicker and two text views, all
 * required, under an XUILinearLayout root. inflate creates the tree and delegates to bind. bind
 * verifies the required views in order and passes them to the constructor, which also looks up two
 * optional views by id. A missing required view ends binding with an exception that names its
 * resource.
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
import com.quavatro.ingkee.common.widget.datepicker.date.DatePicker;

public final class DialogSelectBirthBinding implements ViewBinding {
  @NonNull
  public final XUILinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView cancel;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View birthChooser;
  public final android.widget.TextView chooseBirth;

  public DialogSelectBirthBinding(@NonNull XUILinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull TextView cancel, @NonNull TextView ok) {
    // Both lookups return null when the layout has no view with that id. Unlike the required
    // fields, these carry no non-null annotation.
    this.birthChooser = rootView.findViewById(com.galleza.moca.R.id.birth_chooser);
    this.chooseBirth = rootView.findViewById(com.galleza.moca.R.id.choose_birth);
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBirthBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Order decides which id the error names. If date_picker and a later view are both absent,
      // the block exits at date_picker, so the message names it.
      id = R.id.date_picker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = 2131296580;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131296581;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // The root must be an XUILinearLayout, or this cast throws ClassCastException.
      return new DialogSelectBirthBinding((XUILinearLayout) rootView, datePicker, cancel, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
