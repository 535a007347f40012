/*
 * Wraps the privacy_dialog layout so callers get its root and three text views without repeated
 * lookups. inflate builds the tree from the layout resource, optionally adds it to a parent, and
 * passes the inflated root to bind. bind checks each required child by id, in order, and then
 * builds the binding. The root must be an XUIConstraintLayout because bind casts it, and the first
 * missing child ends binding with a NullPointerException naming its resource id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  public final XUIConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The fields map to ids as firstText to privacy_text_1, secondText to privacy_text_2 and
   * thirdText to text_6; the privacy_text_3 view arrives as otherText.
   */
  public PrivacyDialogBinding(@NonNull XUIConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView otherText, @NonNull ScrollView scroller,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public XUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching, so inflate returns the
    // layout's own root; the explicit addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.privacy_text_1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.privacy_text_2;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.privacy_text_3;
      TextView otherText = rootView.findViewById(id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.scroller;
      ScrollView scroller = rootView.findViewById(id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.text_6;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // A root that is not an XUIConstraintLayout fails here with ClassCastException rather than
      // the missing-view message.
      return new PrivacyDialogBinding((XUIConstraintLayout) rootView, firstText, secondText,
          otherText, scroller, thirdText);
    }
    // Reached only through a break, so id still holds the failed lookup; with the three texts
    // present and no scroller, the message names R.id.scroller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
