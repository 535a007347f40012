/*
 * Wraps the view_count_down_tip layout, a ConstraintLayout root with three required text views.
 * inflate builds the layout, optionally attaches it, and passes the root to bind. bind checks the
 * three text views in order before building the binding. The constructor also looks up tips,
 * tvCharge and tvCountCharge directly; these are not checked.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCountDownTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView tips;
  /**
   * tvCharge, like tips and tvCountCharge, is filled by an unchecked findViewById, so it is null
   * when its id is not under the root.
   */
  public final android.widget.TextView tvCharge;
  public final android.widget.TextView tvCountCharge;

  /**
   * The extra lookups use the rootView argument before the fields are assigned. thirdText holds
   * the view with id text_012.
   */
  public ViewCountDownTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.tips = rootView.findViewById(com.galleza.moca.R.id.tips);
    this.tvCharge = rootView.findViewById(com.galleza.moca.R.id.tvCharge);
    this.tvCountCharge = rootView.findViewById(com.galleza.moca.R.id.tvCountCharge);
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountDownTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountDownTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can supply layout params; attaching happens in the next
    // step only on request.
    View root = inflater.inflate(R.layout.view_count_down_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountDownTipBinding bind(@NonNull View rootView) {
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

      // text_012 is checked last, so its id is reported only if first_text and second_text were
      // both found.
      id = R.id.text_012;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      return new ViewCountDownTipBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText);
    }
    // The message carries the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
