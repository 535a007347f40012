/*
 * Builds a typed holder for the views of one inflated screen layout. bind checks ten views by id
 * in a fixed order and throws on the first missing one. Only six of those ten end up in fields;
 * the layout, the two message texts and the title bar are required but not stored. The constructor
 * adds six unchecked lookups whose fields may be null. Callers use getRoot as the content view and
 * the fields to reach children.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;

public final class ActivityChooseSexBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a different root type fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMale;

  @NonNull
  public final TextView txtMale;

  @NonNull
  public final ImageView imageFemale;

  @NonNull
  public final TextView txtFemale;

  @NonNull
  public final Button btnComplete;

  /**
   * Holds the Space that bind finds at its id. Unlike the unchecked statusBarSpace field, it
   * cannot be null.
   */
  @NonNull
  public final Space space2;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView genderFemaleIcon;
  /**
   * Filled by an unchecked lookup, so it stays null if the layout has no such id.
   */
  public final android.widget.TextView genderFemaleText;
  public final android.widget.ImageView genderMaleIcon;
  public final android.widget.TextView genderMaleText;
  public final android.widget.Button sexConformButton;
  public final android.widget.Space statusBarSpace;

  /**
   * Receives all ten checked views but stores only some of them. The rest only have to exist for
   * bind to return.
   */
  public ActivityChooseSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageMale, @NonNull TextView txtMale, @NonNull ImageView imageFemale,
      @NonNull TextView txtFemale, @NonNull LinearLayout main, @NonNull Button btnComplete,
      @NonNull TextView txtMessage1, @NonNull TextView txtMessage2, @NonNull Space space2,
      @NonNull IkTitleBar titleBar) {
    // findViewById returns null rather than throwing when the id is absent, so these lookups never
    // fail construction.
    this.genderFemaleIcon = rootView.findViewById(com.galleza.moca.R.id.genderFemaleIcon);
    this.genderFemaleText = rootView.findViewById(com.galleza.moca.R.id.genderFemaleText);
    this.genderMaleIcon = rootView.findViewById(com.galleza.moca.R.id.genderMaleIcon);
    this.genderMaleText = rootView.findViewById(com.galleza.moca.R.id.genderMaleText);
    this.sexConformButton = rootView.findViewById(com.galleza.moca.R.id.sexConformButton);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.rootView = rootView;
    this.imageMale = imageMale;
    this.txtMale = txtMale;
    this.imageFemale = imageFemale;
    this.txtFemale = txtFemale;
    // The Button that bind found. A view of another type at that id would already have failed in
    // bind.
    this.btnComplete = btnComplete;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is done explicitly below.
    View root = inflater.inflate(2131492900, parent, false);
    // The parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSexBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // The first null lookup leaves the block with id still set to that lookup. For example, if the
    // four gender views are found but main is not, the message names main's id.
    missingId: {
      id = 2131296775;
      ImageView imageMale = rootView.findViewById(id);
      if (imageMale == null) {
        break missingId;
      }

      id = 2131296776;
      TextView txtMale = rootView.findViewById(id);
      if (txtMale == null) {
        break missingId;
      }

      id = 2131296777;
      ImageView imageFemale = rootView.findViewById(id);
      if (imageFemale == null) {
        break missingId;
      }

      id = 2131296778;
      TextView txtFemale = rootView.findViewById(id);
      if (txtFemale == null) {
        break missingId;
      }

      id = 2131297353;
      LinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = 2131297539;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = 2131297540;
      TextView txtMessage1 = rootView.findViewById(id);
      if (txtMessage1 == null) {
        break missingId;
      }

      id = 2131297541;
      TextView txtMessage2 = rootView.findViewById(id);
      if (txtMessage2 == null) {
        break missingId;
      }

      id = 2131297614;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = 2131297695;
      // The view at this id must be an IkTitleBar. Any other type throws a ClassCastException
      // during the assignment.
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The argument order must match the constructor's, because several arguments share the
      // TextView or ImageView type.
      return new ActivityChooseSexBinding((ConstraintLayout) rootView, imageMale, txtMale,
          imageFemale, txtFemale, main, btnComplete, txtMessage1, txtMessage2, space2, titleBar);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
