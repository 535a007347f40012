/*
 * Builds a typed holder for the views of one inflated screen layout. inflate creates the view tree
 * and bind checks twenty-five required views by id in a fixed order, throwing on the first one
 * that is missing. Only some of the checked views are kept in fields, but the others still have to
 * exist for bind to succeed. The constructor then runs fifteen unchecked lookups whose fields may
 * be null. Callers use getRoot as the content view and the fields to reach individual children.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.moca.view.MessageTitleBar;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityAddHelloRecordBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to LinearLayout, so a layout with a different
   * root type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewThree;

  /**
   * bind assigns each lookup to a typed local, so a view of a different type at one of these ids
   * fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SafetySimpleDraweeView avatarOne;

  @NonNull
  public final SafetySimpleDraweeView avatarTwo;

  @NonNull
  public final SafetySimpleDraweeView imageAvatar;

  /**
   * Holds the Space that bind found as spaceBottom2, not the Space passed as the spaceBottom
   * argument.
   */
  @NonNull
  public final Space spaceBottom;

  /**
   * Holds the MessageTitleBar passed as titleBar2. The FrameLayout passed as titleBar is checked
   * by bind but is not stored in any field.
   */
  @NonNull
  public final MessageTitleBar titleBar;

  @NonNull
  public final EditText txtMessage;

  @NonNull
  public final FrameLayout viewMessage;

  @NonNull
  public final ImageView viewAvatar;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final SVGAImageView win;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView addMyVoice;
  /**
   * Like every field in this group, filled without a null check, so it may be null when the layout
   * lacks the id.
   */
  public final android.widget.TextView batchSubmit;
  public final android.widget.ImageView photoDel0;
  public final android.widget.ImageView photoDel1;
  public final android.widget.ImageView photoDel2;
  public final android.view.View photoMaskView0;
  public final android.view.View photoMaskView1;
  public final android.view.View photoMaskView2;
  public final android.widget.Space statusBarSpace;
  public final android.widget.EditText titleContent;
  public final android.widget.FrameLayout voiceContainer;
  public final android.widget.ImageView voiceDel;
  /**
   * Typed as SVGAImageView, so a view of another type at that id makes the assignment in the
   * constructor throw a ClassCastException.
   */
  public final com.opensource.svgaplayer.SVGAImageView voicePlaySvga;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatarThree;
  public final android.widget.TextView voiceDuration;

  /**
   * The parameters arrive in the order bind looked them up. Several share a type, so passing two
   * ImageViews or two Spaces in swapped order would compile yet bind the wrong views.
   */
  public ActivityAddHelloRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull FrameLayout titleBar, @NonNull TextView subtitleText,
      @NonNull EditText content, @NonNull ConstraintLayout contentView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull Space spaceBottom, @NonNull Space spaceThird, @NonNull Space imageTop,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree,
      @NonNull SafetySimpleDraweeView avatarOne, @NonNull SafetySimpleDraweeView avatarTwo,
      @NonNull SafetySimpleDraweeView imageAvatar, @NonNull Space spaceBottom2,
      @NonNull MessageTitleBar titleBar2, @NonNull EditText txtMessage,
      @NonNull FrameLayout viewMessage, @NonNull ImageView viewAvatar, @NonNull TextView viewName,
      @NonNull ImageView layoutSuccess, @NonNull SVGAImageView win) {
    // The unchecked lookups run before the checked arguments are stored. None of them depends on
    // the other fields, so the order of these assignments does not matter.
    this.addMyVoice = rootView.findViewById(com.galleza.moca.R.id.addMyVoice);
    this.batchSubmit = rootView.findViewById(com.galleza.moca.R.id.batchSubmit);
    this.photoDel0 = rootView.findViewById(com.galleza.moca.R.id.photoDel0);
    this.photoDel1 = rootView.findViewById(com.galleza.moca.R.id.photoDel1);
    this.photoDel2 = rootView.findViewById(com.galleza.moca.R.id.photoDel2);
    this.photoMaskView0 = rootView.findViewById(com.galleza.moca.R.id.photoMaskView0);
    this.photoMaskView1 = rootView.findViewById(com.galleza.moca.R.id.photoMaskView1);
    this.photoMaskView2 = rootView.findViewById(com.galleza.moca.R.id.photoMaskView2);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.titleContent = rootView.findViewById(com.galleza.moca.R.id.titleContent);
    this.voiceContainer = rootView.findViewById(com.galleza.moca.R.id.voiceContainer);
    this.voiceDel = rootView.findViewById(com.galleza.moca.R.id.voiceDel);
    this.voicePlaySvga = rootView.findViewById(com.galleza.moca.R.id.voicePlaySvga);
    this.avatarThree = rootView.findViewById(com.galleza.moca.R.id.avatarThree);
    this.voiceDuration = rootView.findViewById(com.galleza.moca.R.id.voiceDuration);
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.content = content;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.imageAvatar = imageAvatar;
    // spaceBottom2 is the later of the two Space lookups in bind, and this assignment keeps it
    // under the spaceBottom name.
    this.spaceBottom = spaceBottom2;
    // The MessageTitleBar argument is what callers reach as titleBar.
    this.titleBar = titleBar2;
    this.txtMessage = txtMessage;
    this.viewMessage = viewMessage;
    this.viewAvatar = viewAvatar;
    this.viewName = viewName;
    this.win = win;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHelloRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params and the
    // view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHelloRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is done by the explicit addView
    // below, so the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131492893, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws before returning if any required view is missing, so a returned binding always
    // has its checked fields set.
    return bind(root);
  }

  @NonNull
  public static ActivityAddHelloRecordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // id is updated before every lookup, so a break carries the id of the first missing view. For
    // example, if everything through imageTwo is found but imageThree is not, the message names
    // imageThree's id.
    missingId: {
      id = 2131296370;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296371;
      FrameLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131296431;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // This id comes from the content constant of the imported R class rather than from a literal
      // like the others.
      id = R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = 2131297377;
      ConstraintLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131297378;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131297379;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131297380;
      ImageView imageThree = rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      // The first of two Space lookups under different ids. This one is passed on as spaceBottom,
      // while the one found later as spaceBottom2 is what the field keeps.
      id = 2131297384;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = 2131297385;
      Space spaceThird = rootView.findViewById(id);
      if (spaceThird == null) {
        break missingId;
      }

      id = 2131297386;
      Space imageTop = rootView.findViewById(id);
      if (imageTop == null) {
        break missingId;
      }

      id = 2131297389;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = 2131297390;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      id = 2131297391;
      View viewThree = rootView.findViewById(id);
      if (viewThree == null) {
        break missingId;
      }

      id = 2131297393;
      SafetySimpleDraweeView avatarOne = rootView.findViewById(id);
      if (avatarOne == null) {
        break missingId;
      }

      id = 2131297394;
      SafetySimpleDraweeView avatarTwo = rootView.findViewById(id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = 2131297395;
      SafetySimpleDraweeView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = 2131297614;
      Space spaceBottom2 = rootView.findViewById(id);
      if (spaceBottom2 == null) {
        break missingId;
      }

      // Found under the name titleBar2 because titleBar is already used for the FrameLayout looked
      // up earlier.
      id = 2131297695;
      MessageTitleBar titleBar2 = rootView.findViewById(id);
      if (titleBar2 == null) {
        break missingId;
      }

      id = 2131297696;
      EditText txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = 2131298001;
      FrameLayout viewMessage = rootView.findViewById(id);
      if (viewMessage == null) {
        break missingId;
      }

      id = 2131298002;
      ImageView viewAvatar = rootView.findViewById(id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = 2131298003;
      TextView viewName = rootView.findViewById(id);
      if (viewName == null) {
        break missingId;
      }

      id = 2131298004;
      ImageView layoutSuccess = rootView.findViewById(id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = 2131298005;
      SVGAImageView win = rootView.findViewById(id);
      if (win == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because names and
      // positions differ. For example, spaceBottom2 and titleBar2 are the ones stored as
      // spaceBottom and titleBar.
      return new ActivityAddHelloRecordBinding((LinearLayout) rootView, titleText, titleBar,
          subtitleText, content, contentView, imageOne, imageTwo, imageThree, spaceBottom,
          spaceThird, imageTop, viewOne, viewTwo, viewThree, avatarOne, avatarTwo, imageAvatar,
          spaceBottom2, titleBar2, txtMessage, viewMessage, viewAvatar, viewName, layoutSuccess,
          win);
    }
    // getResourceName gives the package:type/entry name of the failing id, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
