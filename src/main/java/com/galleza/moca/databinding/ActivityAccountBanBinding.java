/*
 * Builds a typed holder for the views of one inflated screen layout. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up seven required views by id,
 * stops at the first one that is missing, and passes the rest to the constructor. The constructor
 * then looks up six more views by id without checking them, so those fields hold null when the
 * layout lacks the id. Callers pass getRoot to the screen as its content view and reach child
 * views through the public fields.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAccountBanBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to ConstraintLayout, so a layout with
   * another root type fails there with a ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView accountBanKnown;
  /**
   * Filled by an unchecked lookup like the field above, so it stays null if the layout has no such
   * id.
   */
  public final android.widget.LinearLayout accountNotify;
  public final android.widget.LinearLayout accountToastLayout;
  public final android.widget.TextView btnAppeal;
  public final android.widget.Button btnCancel;
  public final android.widget.TextView txtContent;

  /**
   * Takes views that bind has already checked for null. The unchecked lookups below search
   * rootView's subtree, which is the same tree bind searched.
   */
  public ActivityAccountBanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView superscript,
      @NonNull TextView thirdLabel) {
    // findViewById searches rootView and its descendants and returns null when nothing matches, so
    // a missing id here throws nothing.
    this.accountBanKnown = rootView.findViewById(com.galleza.moca.R.id.accountBanKnown);
    this.accountNotify = rootView.findViewById(com.galleza.moca.R.id.accountNotify);
    this.accountToastLayout = rootView.findViewById(com.galleza.moca.R.id.accountToastLayout);
    this.btnAppeal = rootView.findViewById(com.galleza.moca.R.id.btn_appeal);
    this.btnCancel = rootView.findViewById(com.galleza.moca.R.id.btnCancel);
    this.txtContent = rootView.findViewById(com.galleza.moca.R.id.txt_content);
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes from XML are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching
    // always happens through the explicit addView below.
    View root = inflater.inflate(2131492892, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBanBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order, and the first null result leaves the labeled block with id
    // still holding that lookup's value. For example, if titleText is found but firstLayout is
    // not, id keeps the second value and the message names that view.
    missingId: {
      id = 2131296317;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296318;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296319;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131296475;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131296477;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131297856;
      TextView superscript = rootView.findViewById(id);
      if (superscript == null) {
        break missingId;
      }

      id = 2131297865;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      return new ActivityAccountBanBinding((ConstraintLayout) rootView, titleText, firstLayout,
          secondLayout, firstLabel, secondLabel, superscript, thirdLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
