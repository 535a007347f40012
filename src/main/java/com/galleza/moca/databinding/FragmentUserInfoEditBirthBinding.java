/*
 * Binds the views of the birth-editing layout to typed fields so a screen can reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * checks four required children in a fixed order and, when all exist, hands them to the
 * constructor. The constructor stores them and also looks up two more views on its own, which may
 * be absent. The root must be a LinearLayout, because bind casts it to one.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.R;
import com.quavatro.ingkee.common.widget.datepicker.date.DatePicker;

public final class FragmentUserInfoEditBirthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView label;

  @NonNull
  public final View labelDivider;

  @NonNull
  public final IkTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView constellation;
  public final android.view.View statusBarSpace;

  public FragmentUserInfoEditBirthBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull TextView label, @NonNull View labelDivider,
      @NonNull IkTitleBar titleBar) {
    // findViewById returns null when the tree holds no view with that id, so constellation and
    // statusBarSpace can be null, unlike the fields marked @NonNull.
    this.constellation = rootView.findViewById(com.galleza.moca.R.id.constellation);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.label = label;
    this.labelDivider = labelDivider;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoEditBirthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoEditBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params, with attaching
    // left to the step below. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_info_edit_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoEditBirthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each check overwrites id before its lookup, so a failure leaves the id of the first
      // missing view and later checks never run; for example, if the date picker exists but the
      // label does not, id holds the label's id when the block is left.
      id = 2131296440;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = 2131296624;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = 2131297614;
      View labelDivider = rootView.findViewById(id);
      if (labelDivider == null) {
        break missingId;
      }

      id = 2131297695;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentUserInfoEditBirthBinding((LinearLayout) rootView, datePicker, label,
          labelDivider, titleBar);
    }
    // This line is reached only after a break. It turns the numeric id into its resource name so
    // the message names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
