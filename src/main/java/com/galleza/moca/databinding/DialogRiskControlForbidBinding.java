/*
 * Gives typed access to the views of the dialog_risk_control_forbid layout, so callers read fields
 * instead of calling findViewById. inflate builds the view tree and passes it to bind, and bind
 * can also be called on a tree that already exists. bind checks each required view in order and
 * throws, naming the first id it cannot find. The constructor then looks up two more views by id
 * under the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class DialogRiskControlForbidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final TextView noticeTextView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.Button btnConfirm;
  public final android.widget.TextView txtContent;

  public DialogRiskControlForbidBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button verifyButton, @NonNull ConstraintLayout promotionLayout,
      @NonNull TextView noticeTextView) {
    // Each lookup searches the whole tree under rootView, the root included. The field is null
    // when no view has that id, because nothing here checks the result.
    this.btnConfirm = rootView.findViewById(com.galleza.moca.R.id.btnConfirm);
    this.txtContent = rootView.findViewById(com.galleza.moca.R.id.txt_content);
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.noticeTextView = noticeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRiskControlForbidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRiskControlForbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps the root
    // detached until the explicit addView below. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_risk_control_forbid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRiskControlForbidBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = 2131296478;
      Button verifyButton = rootView.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }

      // The root itself serves as this layout. The cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      ConstraintLayout promotionLayout = (ConstraintLayout) rootView;

      id = R.id.notice_text_view;
      TextView noticeTextView = rootView.findViewById(id);
      if (noticeTextView == null) {
        break missingId;
      }

      return new DialogRiskControlForbidBinding((ConstraintLayout) rootView, verifyButton,
          promotionLayout, noticeTextView);
    }
    // id still holds the last id that was tried. If the first lookup succeeds but notice_text_view
    // is absent, the message carries the resource name of notice_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
