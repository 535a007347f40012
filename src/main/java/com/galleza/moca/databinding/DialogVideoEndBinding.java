/*
 * Ties the views of the dialog_video_end layout to typed fields so callers reach them without
 * their own lookups. A caller either inflates through one of the inflate methods or passes an
 * already inflated tree to bind. bind checks that each required id is present, in a fixed order,
 * and then hands every view it found to the constructor. The constructor stores some of those
 * views in @NonNull fields and fetches a second group from the root by id, without any check. The
 * first id that bind fails to find is turned into its resource name and thrown in a
 * NullPointerException, so no binding is built from a partial tree.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the tree it
 * was built from.
 */
public final class DialogVideoEndBinding implements ViewBinding {
  /**
   * The same object given to bind and returned by getRoot; every other field was found by
   * searching from it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both image fields are required: bind throws before construction if either the avatarImage or
   * the coverImage id is absent.
   */
  @NonNull
  public final SafetySimpleDraweeView avatarImage;

  @NonNull
  public final SafetySimpleDraweeView coverImage;

  @NonNull
  public final XUITextView titleText;

  /**
   * subtitleText is found under its own id, while titleText must be an XUITextView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * firstText through thirdText come from ids text59, text60 and text61; the field names follow
   * position, not the ids, so search by id when changing the layout.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * fourthText through eighthText map to ids text73 to text77 in order.
   */
  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  /**
   * ninthText comes from text80; tenthText, eleventhText and twelfthText come from text82, text83
   * and text84.
   */
  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatar;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView countryFlag;
  public final android.widget.TextView explain;
  public final android.widget.TextView giftTotal;
  public final android.widget.TextView giftUSDText;
  public final android.widget.TextView goldTotal;
  public final android.widget.TextView goldTotalHalf;
  public final android.widget.TextView linkTotal;
  public final android.widget.TextView linkTotalHalf;
  public final android.widget.TextView linkUSDText;
  public final android.widget.TextView linkUSDTextHalf;
  public final android.widget.TextView liveDuration;
  public final android.widget.TextView nickName;
  public final android.widget.TextView totalUSDText;
  public final android.widget.TextView totalUSDTextHalf;
  public final android.widget.TextView userAge;

  /**
   * Arguments arrive in the same order bind looks the views up, so adding a view means changing
   * the parameter list and the call in bind together.
   */
  public DialogVideoEndBinding(@NonNull LinearLayout rootView,
      @NonNull SafetySimpleDraweeView avatarImage, @NonNull XUIConstraintLayout constraintLayout2,
      @NonNull SafetySimpleDraweeView coverImage, @NonNull XUITextView titleText,
      @NonNull TextView textView, @NonNull TextView subtitleText, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View view,
      @NonNull TextView textView2, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull TextView eighthText,
      @NonNull XUILinearLayout linearLayout6, @NonNull TextView ninthText,
      @NonNull ImageView imageView5, @NonNull TextView textView3, @NonNull TextView tenthText,
      @NonNull TextView eleventhText, @NonNull TextView twelfthText) {
    // These lookups search the same root that bind searched, before the checked fields below are
    // assigned; neither group reads the other, so their order doesn't matter.
    this.avatar = rootView.findViewById(com.galleza.moca.R.id.avatar);
    this.countryFlag = rootView.findViewById(com.galleza.moca.R.id.countryFlag);
    this.explain = rootView.findViewById(com.galleza.moca.R.id.explain);
    this.giftTotal = rootView.findViewById(com.galleza.moca.R.id.giftTotal);
    this.giftUSDText = rootView.findViewById(com.galleza.moca.R.id.giftUSDText);
    this.goldTotal = rootView.findViewById(com.galleza.moca.R.id.goldTotal);
    this.goldTotalHalf = rootView.findViewById(com.galleza.moca.R.id.goldTotalHalf);
    this.linkTotal = rootView.findViewById(com.galleza.moca.R.id.linkTotal);
    this.linkTotalHalf = rootView.findViewById(com.galleza.moca.R.id.linkTotalHalf);
    this.linkUSDText = rootView.findViewById(com.galleza.moca.R.id.linkUSDText);
    this.linkUSDTextHalf = rootView.findViewById(com.galleza.moca.R.id.linkUSDTextHalf);
    this.liveDuration = rootView.findViewById(com.galleza.moca.R.id.liveDuration);
    this.nickName = rootView.findViewById(com.galleza.moca.R.id.nickName);
    this.totalUSDText = rootView.findViewById(com.galleza.moca.R.id.totalUSDText);
    this.totalUSDTextHalf = rootView.findViewById(com.galleza.moca.R.id.totalUSDTextHalf);
    this.userAge = rootView.findViewById(com.galleza.moca.R.id.userAge);
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DialogVideoEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogVideoEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, so the parent only supplies layout
    // params; the returned view is then the layout's own root rather than the parent, which is
    // what bind's cast needs.
    View root = inflater.inflate(R.layout.dialog_video_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the new tree; a layout missing an id fails here even after the view was added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up 23 ids in a fixed order and stops at the first one not found, so the exception names
   * only that id even when later ones are missing too.
   */
  @NonNull
  public static DialogVideoEndBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block; code after the block runs only on
    // failure, because a full pass returns from inside it.
    missingId: {
      id = R.id.avatarImage;
      SafetySimpleDraweeView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      XUIConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.coverImage;
      SafetySimpleDraweeView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      XUITextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Local names differ from the ids (text58 lands in textView, text59 in firstText); the
      // constructor matches its arguments by position, not by name.
      id = R.id.text58;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text59;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text60;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.text61;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // view11 is fetched as a plain View, so any widget type under that id passes the check.
      id = R.id.view11;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.text72;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text73;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.text74;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.text75;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.text76;
      TextView seventhText = rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.text77;
      TextView eighthText = rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.xUILinearLayout6;
      XUILinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.text80;
      TextView ninthText = rootView.findViewById(id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.text81;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text82;
      TextView tenthText = rootView.findViewById(id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.text83;
      TextView eleventhText = rootView.findViewById(id);
      if (eleventhText == null) {
        break missingId;
      }

      id = R.id.text84;
      TextView twelfthText = rootView.findViewById(id);
      if (twelfthText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new DialogVideoEndBinding((LinearLayout) rootView, avatarImage, constraintLayout2,
          coverImage, titleText, textView, subtitleText, firstText, secondText, thirdText, view,
          textView2, fourthText, fifthText, sixthText, seventhText, eighthText, linearLayout6,
          ninthText, imageView5, textView3, tenthText, eleventhText, twelfthText);
    }
    // id still holds the value from the failing lookup, so getResourceName yields its full name in
    // package:type/entry form, e.g. ending in id/coverImage when coverImage is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
