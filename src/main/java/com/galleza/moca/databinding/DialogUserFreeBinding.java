/*
 * Binds the dialog_user_free layout, with an XUILinearLayout root, to typed fields. bind requires
 * a Button and two text views, checked in a fixed order, and builds the binding only when all
 * three exist. The constructor also looks up three optional views by id, and these stay null when
 * the layout lacks them. inflate creates the tree and routes it through bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;

public final class DialogUserFreeBinding implements ViewBinding {
  @NonNull
  public final XUILinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView coinTextView;

  @NonNull
  public final TextView titleTextView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.Button btnConfirm;
  public final android.widget.TextView secondTextView;
  public final android.widget.TextView tvFreeContent;

  public DialogUserFreeBinding(@NonNull XUILinearLayout rootView, @NonNull Button cancel,
      @NonNull TextView coinTextView, @NonNull TextView titleTextView) {
    // These unchecked lookups also cast the result. A view of another class under btnConfirm
    // throws ClassCastException instead of leaving the field null.
    this.btnConfirm = rootView.findViewById(com.galleza.moca.R.id.btnConfirm);
    this.secondTextView = rootView.findViewById(com.galleza.moca.R.id.secondTextView);
    this.tvFreeContent = rootView.findViewById(com.galleza.moca.R.id.tvFreeContent);
    this.rootView = rootView;
    this.cancel = cancel;
    this.coinTextView = coinTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFreeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // A raw integer id is used here instead of an R constant. The found view must be a Button,
      // or the assignment throws ClassCastException.
      id = 2131296464;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coin_text_view;
      TextView coinTextView = rootView.findViewById(id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an XUILinearLayout; any other root type throws
      // ClassCastException.
      return new DialogUserFreeBinding((XUILinearLayout) rootView, cancel, coinTextView,
          titleTextView);
    }
    // id holds whichever of the three lookups failed first. If cancel and coin_text_view resolve
    // but title_text_view does not, the message names title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
