/*
 * Binds dialog_wheel_picker: a wheel picker and a confirm text view under an XUILinearLayout root.
 * bind requires the wheelPicker and confirmText ids and builds the binding only when both exist.
 * The constructor also fetches wheelPickerConfirm from the root with no check. A missing required
 * id ends in a NullPointerException naming it.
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

public final class DialogWheelPickerBinding implements ViewBinding {
  @NonNull
  public final XUILinearLayout rootView;

  @NonNull
  public final WheelPicker wheelPicker;

  /**
   * Found under the confirmText id and required by bind, unlike wheelPickerConfirm, which the
   * constructor sets.
   */
  @NonNull
  public final TextView confirmText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View wheelPickerConfirm;

  public DialogWheelPickerBinding(@NonNull XUILinearLayout rootView,
      @NonNull WheelPicker wheelPicker, @NonNull TextView confirmText) {
    // Typed as plain View and not checked, so it is null when the tree has no wheelPickerConfirm
    // id, and any widget type under that id is accepted.
    this.wheelPickerConfirm = rootView.findViewById(com.galleza.moca.R.id.wheelPickerConfirm);
    this.rootView = rootView;
    this.wheelPicker = wheelPicker;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's XUILinearLayout; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelPickerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // wheelPicker is checked first, so when both are missing the message names wheelPicker.
      id = R.id.wheelPicker;
      WheelPicker wheelPicker = rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // The root must be an XUILinearLayout or this cast throws ClassCastException.
      return new DialogWheelPickerBinding((XUILinearLayout) rootView, wheelPicker, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
