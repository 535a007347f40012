/*
 * Binds a layout rooted at a FrameLayout with two buttons, an EditText and several text views.
 * bind requires seven views by fixed ids in order and throws a NullPointerException naming the
 * first missing one. The constructor does no lookups of its own. Four views are each stored twice,
 * once under a descriptive name and once under an id-style name, and both names point at the same
 * object.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;

public final class DialogReportUserReasonBinding implements ViewBinding {
  public final FrameLayout root;

  public final Button cancelButton;

  public final Button submitButton;

  public final EditText reasonInput;

  public final TextView titleText;

  // The same views under the names of their ids, as the report dialog reads them.
  public final Button btnCancel;

  public final Button btnConfirm;

  public final EditText etReportReason;

  public final TextView reasonContentLength;

  /**
   * Arguments come checked from bind; buttonLine, subtitleText and dividerView are required there
   * but not stored.
   */
  public DialogReportUserReasonBinding(FrameLayout root, Button cancelButton, Button submitButton,
      View buttonLine, EditText reasonInput, TextView titleText, TextView subtitleText,
      View dividerView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.reasonInput = reasonInput;
    this.titleText = titleText;
    this.btnCancel = cancelButton;
    this.btnConfirm = submitButton;
    this.etReportReason = reasonInput;
    // reasonContentLength and titleText are one view, so text set through either shows in the same
    // place.
    this.reasonContentLength = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static DialogReportUserReasonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogReportUserReasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and returned itself; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(2131493006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReportUserReasonBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296463;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }
      id = 2131296464;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }
      id = 2131296465;
      View buttonLine = rootView.findViewById(id);
      if (buttonLine == null) {
        break missingId;
      }
      id = 2131296705;
      EditText reasonInput = rootView.findViewById(id);
      if (reasonInput == null) {
        break missingId;
      }
      id = 2131297431;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      // The id comes from the imported R class's title field rather than a literal.
      id = R.id.title;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131297981;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new DialogReportUserReasonBinding((FrameLayout) rootView, cancelButton, submitButton, buttonLine, reasonInput, titleText, subtitleText, dividerView);
    }
    // id still holds the value that failed; getResourceName throws Resources.NotFoundException
    // instead if the resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
