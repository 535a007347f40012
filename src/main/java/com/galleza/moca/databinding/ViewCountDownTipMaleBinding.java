/*
 * Wraps the view_count_down_tip_male layout, whose root is a LinearLayout with three required text
 * views. inflate builds and optionally attaches the layout, then bind checks the three views in
 * order and constructs the binding. The binding keeps the first and second texts. tips and
 * tvCountCharge are looked up in the constructor without a presence check.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCountDownTipMaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView tips;
  /**
   * tvCountCharge, like tips, is null when its id is missing under the root, since neither lookup
   * is checked.
   */
  public final android.widget.TextView tvCountCharge;

  /**
   * Parameter order is firstText, middleText, secondText; only the first and last are stored.
   */
  public ViewCountDownTipMaleBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView middleText, @NonNull TextView secondText) {
    this.tips = rootView.findViewById(com.galleza.moca.R.id.tips);
    this.tvCountCharge = rootView.findViewById(com.galleza.moca.R.id.tvCountCharge);
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountDownTipMaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountDownTipMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_count_down_tip_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountDownTipMaleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.first_text;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // text_012 is checked last, so it is reported only when both earlier texts exist.
      id = R.id.text_012;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // Arguments are positional: the text_012 view fills middleText and is dropped. The
      // second_text view becomes the secondText field.
      return new ViewCountDownTipMaleBinding((LinearLayout) rootView, firstText, thirdText,
          secondText);
    }
    // id still names the lookup that broke out, so the exception identifies exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
