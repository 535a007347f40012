/*
 * Wraps the view_gift_combo layout, a ConstraintLayout root holding a combo number text, a drawee
 * photo and a CircleProgressBar. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind requires all three children before building the binding, but only
 * the root is stored.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class ViewGiftComboBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three children are required by bind but not kept; callers reach them through getRoot().
   */
  public ViewGiftComboBinding(@NonNull ConstraintLayout rootView, @NonNull TextView comboNumber,
      @NonNull SafetySimpleDraweeView comboPhoto, @NonNull CircleProgressBar comboProgress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftComboBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Checks run as comboNumber, comboPhoto, comboProgress, and the first missing view in that
      // order is reported.
      id = R.id.comboNumber;
      TextView comboNumber = rootView.findViewById(id);
      if (comboNumber == null) {
        break missingId;
      }

      id = R.id.comboPhoto;
      SafetySimpleDraweeView comboPhoto = rootView.findViewById(id);
      if (comboPhoto == null) {
        break missingId;
      }

      id = R.id.comboProgress;
      CircleProgressBar comboProgress = rootView.findViewById(id);
      if (comboProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewGiftComboBinding((ConstraintLayout) rootView, comboNumber, comboPhoto,
          comboProgress);
    }
    // If only comboProgress is absent, id is R.id.comboProgress and getResourceName gives its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
