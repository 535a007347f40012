/*
 * Binds the verification-input layout, the largest here, to typed view fields. The inflate
 * overloads build the tree and pass its root to bind. bind checks thirteen children in order and
 * casts the root to ConstraintLayout before calling the constructor. Ten of those children are
 * stored as non-null fields. Nine more views, such as the two portraits, the two click targets,
 * the error and fail texts and verify, are found by id in the constructor. Each of these nine is
 * null when the layout has no view with that id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class FragmentUserVerifyInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView front;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final SafetySimpleDraweeView back;

  @NonNull
  public final SafetySimpleDraweeView frontback;

  @NonNull
  public final Space space;

  @NonNull
  public final IkTitleBar titleBar;

  @NonNull
  public final TextView submit;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView clickLeft;
  public final android.widget.TextView clickRight;
  public final android.widget.TextView error;
  public final android.widget.TextView fail4001;
  public final android.widget.TextView fail4002;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView portraitLeft;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView portraitRight;
  public final android.widget.Space statusBarSpace;
  public final android.widget.TextView verify;

  public FragmentUserVerifyInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc1, @NonNull TextView desc2, @NonNull TextView desc3,
      @NonNull TextView front, @NonNull TextView noteTitle, @NonNull SafetySimpleDraweeView back,
      @NonNull SafetySimpleDraweeView frontback, @NonNull Space space, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull IkTitleBar titleBar,
      @NonNull LinearLayout layoutContent, @NonNull TextView submit) {
    // None of these nine lookups is checked, so a layout without, for example, portraitLeft still
    // binds, with that field null. Code reading these fields must test for null, unlike the
    // @NonNull ones.
    this.clickLeft = rootView.findViewById(com.galleza.moca.R.id.clickLeft);
    this.clickRight = rootView.findViewById(com.galleza.moca.R.id.clickRight);
    this.error = rootView.findViewById(com.galleza.moca.R.id.error);
    this.fail4001 = rootView.findViewById(com.galleza.moca.R.id.fail4001);
    this.fail4002 = rootView.findViewById(com.galleza.moca.R.id.fail4002);
    this.portraitLeft = rootView.findViewById(com.galleza.moca.R.id.portraitLeft);
    this.portraitRight = rootView.findViewById(com.galleza.moca.R.id.portraitRight);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.verify = rootView.findViewById(com.galleza.moca.R.id.verify);
    // The stored views are the ones bind already confirmed non-null, so the @NonNull fields hold
    // real views whenever construction goes through bind.
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.front = front;
    this.noteTitle = noteTitle;
    this.back = back;
    this.frontback = frontback;
    this.space = space;
    this.titleBar = titleBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserVerifyInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserVerifyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control over attaching in the branch below. The parent,
    // when given, still supplies fitting layout params, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_user_verify_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserVerifyInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Thirteen lookups follow in a fixed order, each overwriting id first. The first null ends
      // the block with that id kept; for example, if desc1 and desc2 are present but desc3 is not,
      // id holds desc3's value and the ten checks after it are skipped.
      id = 2131296592;
      TextView desc1 = rootView.findViewById(id);
      if (desc1 == null) {
        break missingId;
      }

      id = 2131296593;
      TextView desc2 = rootView.findViewById(id);
      if (desc2 == null) {
        break missingId;
      }

      id = 2131296704;
      TextView desc3 = rootView.findViewById(id);
      if (desc3 == null) {
        break missingId;
      }

      id = 2131296725;
      TextView front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }

      id = 2131296726;
      TextView noteTitle = rootView.findViewById(id);
      if (noteTitle == null) {
        break missingId;
      }

      id = 2131297401;
      SafetySimpleDraweeView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = 2131297402;
      SafetySimpleDraweeView frontback = rootView.findViewById(id);
      if (frontback == null) {
        break missingId;
      }

      id = 2131297614;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // title and subtitle must exist for bind to succeed, even though the binding has no field
      // for either.
      id = 2131297670;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131297671;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297695;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297696;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131297967;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // every child check passed.
      return new FragmentUserVerifyInputBinding((ConstraintLayout) rootView, desc1, desc2, desc3,
          front, noteTitle, back, frontback, space, title, subtitle, titleBar, layoutContent,
          submit);
    }
    // Only a break reaches this line. The message names the first missing view by resource name
    // instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
