/*
 * Binds a pre-verification screen under a ConstraintLayout root. bind requires ten views in order:
 * four line images, a button, a space, two tip texts, a title bar and a layout. It throws a
 * NullPointerException naming the first missing id. The constructor stores the button, the space,
 * the first tips text and the title bar, and looks up three further views itself, which are null
 * when absent.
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
import com.galleza.moca.R;

public final class FragmentPreUserVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind finds this button under a start id taken from another package's R class. The start field
   * below uses this app's R.id.start, so both refer to the same view only when the two constants
   * hold the same value.
   */
  @NonNull
  public final Button button;

  /**
   * This is a Space, while line0 to line3 are ImageViews; each lookup's assignment fixes its type,
   * so a change of view type in the layout throws ClassCastException.
   */
  @NonNull
  public final Space line;

  @NonNull
  public final TextView tips;

  @NonNull
  public final IkTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.Button start;
  public final android.widget.Space statusBarSpace;
  public final android.widget.TextView subTitle;

  public FragmentPreUserVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView line0,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull ImageView line3,
      @NonNull Button button, @NonNull Space line, @NonNull TextView tips,
      @NonNull TextView tips1, @NonNull IkTitleBar titleBar,
      @NonNull LinearLayout typeManual) {
    // These lookups are unchecked and run before the parameters are stored. statusBarSpace and
    // subTitle are null if the layout omits their ids.
    this.start = rootView.findViewById(com.galleza.moca.R.id.start);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.subTitle = rootView.findViewById(com.galleza.moca.R.id.sub_title);
    this.rootView = rootView;
    this.button = button;
    this.line = line;
    this.tips = tips;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreUserVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreUserVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the view returned and bound is the inflated
    // root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_pre_user_verify, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreUserVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.line0;
      ImageView line0 = rootView.findViewById(id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      // If this lookup fails, getResourceName reports the name that this id value has in the app's
      // resources, because the id comes from another package's R class.
      id = com.appsflyer.R.id.start;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.line;
      Space line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // tips_1 is required here, but the constructor keeps only tips, so this lookup serves purely
      // as a presence check.
      id = R.id.tips_1;
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.type_manual;
      LinearLayout typeManual = rootView.findViewById(id);
      if (typeManual == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a non-ConstraintLayout root
      // surfaces as ClassCastException here rather than as a missing-view error.
      return new FragmentPreUserVerifyBinding((ConstraintLayout) rootView, line0, line1, line2,
          line3, button, line, tips, tips1, titleBar, typeManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
