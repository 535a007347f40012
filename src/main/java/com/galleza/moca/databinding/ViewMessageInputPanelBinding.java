/*
 * Gives typed, ready-made references to the views of one message input panel tree. A caller either
 * inflates the layout through inflate or hands an existing tree to bind, and both paths end in
 * bind. bind looks up each required child by id, stops with an exception at the first one that is
 * absent, and passes the results to the constructor. The constructor keeps the views bind supplied
 * and also runs its own unchecked lookups on the root for a second set of fields. Every field is
 * final, so a binding stays tied to the one tree it was built from.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.galleza.common.ui.xui.view.XUIEditText;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.view.EmojiconView;

public final class ViewMessageInputPanelBinding implements ViewBinding {
  /**
   * The exact object handed to bind, cast to LinearLayout; getRoot returns it unchanged, and the
   * constructor's own lookups search below it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final AppCompatImageView imageSix;

  /**
   * Declared with the EmojiconView type, so if the view at its id is of another class, the
   * assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final EmojiconView emojiView;

  @NonNull
  public final KPSwitchPanelRelativeLayout switchPanelOne;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final AppCompatImageView imageNine;

  @NonNull
  public final XUITextView inputTextView;

  @NonNull
  public final KPSwitchPanelRelativeLayout switchPanelTwo;

  @NonNull
  public final KPSwitchPanelRelativeLayout switchPanelThree;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final XUIEditText editText;

  @NonNull
  public final ImageView imageTen;

  @NonNull
  public final RecyclerView recyclerTwo;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView ivBigFree;
  public final android.widget.ImageView ivFree;
  public final androidx.recyclerview.widget.RecyclerView messageEmotionList;
  public final androidx.appcompat.widget.AppCompatImageView messageKeyBoard;
  public final android.widget.ImageView messageListAlbum;
  public final android.widget.ImageView messageListAudio;
  public final androidx.appcompat.widget.AppCompatImageView messageListEmoji;
  public final cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout messageListFunSoftInputLayout;
  public final android.widget.ImageView messageListGift;
  public final android.widget.ImageView messageListLink;
  public final androidx.appcompat.widget.AppCompatImageView messageListMore;
  public final com.galleza.common.ui.xui.view.XUITextView messageListPressVoice;
  public final cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout messageListSoftInputLayout;
  public final android.widget.TextView messageListSubmit;
  public final com.galleza.common.ui.xui.view.XUIEditText messageListText;
  public final android.widget.ImageView messageListVoice;
  public final androidx.recyclerview.widget.RecyclerView quickMessages;

  /**
   * Argument order must match the call at the end of bind exactly; many parameters share a type,
   * so swapping two ImageView or TextView arguments would still compile but wire the wrong views
   * to the fields.
   */
  public ViewMessageInputPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull RecyclerView messageRecycler,
      @NonNull AppCompatImageView imageThree, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull ConstraintLayout constraintLayoutOne, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull ConstraintLayout constraintLayoutTwo,
      @NonNull RelativeLayout inputPanel, @NonNull AppCompatImageView imageSix,
      @NonNull EmojiconView emojiView, @NonNull KPSwitchPanelRelativeLayout switchPanelOne,
      @NonNull ImageView imageSeven, @NonNull ImageView imageEight,
      @NonNull AppCompatImageView imageNine, @NonNull XUITextView inputTextView,
      @NonNull LinearLayout inputViewRoot, @NonNull KPSwitchPanelRelativeLayout switchPanelTwo,
      @NonNull KPSwitchPanelRelativeLayout switchPanelThree, @NonNull TextView textFive,
      @NonNull XUIEditText editText, @NonNull ImageView imageTen,
      @NonNull RecyclerView recyclerTwo, @NonNull Space space, @NonNull Space space1,
      @NonNull Space space2, @NonNull Space space3, @NonNull Space space4, @NonNull Space space5,
      @NonNull Space space6, @NonNull Space space7) {
    // These lookups use only the rootView parameter, so running them before the field assignments
    // is harmless; each one searches the whole tree under the root, the root included.
    this.ivBigFree = rootView.findViewById(com.galleza.moca.R.id.ivBigFree);
    this.ivFree = rootView.findViewById(com.galleza.moca.R.id.ivFree);
    this.messageEmotionList = rootView.findViewById(com.galleza.moca.R.id.messageEmotionList);
    this.messageKeyBoard = rootView.findViewById(com.galleza.moca.R.id.messageKeyBoard);
    this.messageListAlbum = rootView.findViewById(com.galleza.moca.R.id.messageListAlbum);
    this.messageListAudio = rootView.findViewById(com.galleza.moca.R.id.messageListAudio);
    this.messageListEmoji = rootView.findViewById(com.galleza.moca.R.id.messageListEmoji);
    this.messageListFunSoftInputLayout = rootView.findViewById(com.galleza.moca.R.id.messageListFunSoftInputLayout);
    this.messageListGift = rootView.findViewById(com.galleza.moca.R.id.messageListGift);
    this.messageListLink = rootView.findViewById(com.galleza.moca.R.id.messageListLink);
    this.messageListMore = rootView.findViewById(com.galleza.moca.R.id.messageListMore);
    this.messageListPressVoice = rootView.findViewById(com.galleza.moca.R.id.messageListPressVoice);
    this.messageListSoftInputLayout = rootView.findViewById(com.galleza.moca.R.id.messageListSoftInputLayout);
    this.messageListSubmit = rootView.findViewById(com.galleza.moca.R.id.messageListSubmit);
    this.messageListText = rootView.findViewById(com.galleza.moca.R.id.messageListText);
    this.messageListVoice = rootView.findViewById(com.galleza.moca.R.id.messageListVoice);
    this.quickMessages = rootView.findViewById(com.galleza.moca.R.id.quickMessages);
    // Plain reference assignments with no checks, so the binding shares these view objects with
    // the tree they came from.
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.messageRecycler = messageRecycler;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.imageSix = imageSix;
    this.emojiView = emojiView;
    this.switchPanelOne = switchPanelOne;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.inputTextView = inputTextView;
    this.switchPanelTwo = switchPanelTwo;
    this.switchPanelThree = switchPanelThree;
    this.textFive = textFive;
    this.editText = editText;
    this.imageTen = imageTen;
    this.recyclerTwo = recyclerTwo;
  }

  /**
   * Returns the root stored at construction, letting code that knows only the ViewBinding type
   * reach the panel's outer LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ViewMessageInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView runs on it and
   * a null parent throws NullPointerException.
   */
  @NonNull
  public static ViewMessageInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the view, so the call returns the new root rather than parent; attachment is done
    // separately just below.
    View root = inflater.inflate(2131493281, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated trees go through the same checks as trees from elsewhere, so a layout missing a
    // required id fails here rather than later.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout: it searches below rootView for each required
   * id in a fixed order and builds the binding only when all 35 are found.
   */
  @NonNull
  public static ViewMessageInputPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each break leaves this labelled block for the error code after it; the only normal way to
    // finish is the return at the block's end.
    missingId: {
      // id is assigned before each lookup, not after, so at a break it still holds the id that
      // just failed.
      id = 2131296926;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131296936;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131297184;
      RecyclerView messageRecycler = rootView.findViewById(id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = 2131297189;
      AppCompatImageView imageThree = rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131297194;
      ImageView imageFour = rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131297195;
      ImageView imageFive = rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131297197;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297198;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297199;
      ConstraintLayout constraintLayoutOne = rootView.findViewById(id);
      if (constraintLayoutOne == null) {
        break missingId;
      }

      id = 2131297200;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131297201;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131297202;
      ConstraintLayout constraintLayoutTwo = rootView.findViewById(id);
      if (constraintLayoutTwo == null) {
        break missingId;
      }

      // Containers like this one, and the Space views further down, are checked the same way as
      // the views that get fields; a tree lacking any of them fails bind.
      id = 2131297203;
      RelativeLayout inputPanel = rootView.findViewById(id);
      if (inputPanel == null) {
        break missingId;
      }

      id = 2131297205;
      AppCompatImageView imageSix = rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = 2131297206;
      EmojiconView emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      id = 2131297207;
      KPSwitchPanelRelativeLayout switchPanelOne = rootView.findViewById(id);
      if (switchPanelOne == null) {
        break missingId;
      }

      id = 2131297208;
      ImageView imageSeven = rootView.findViewById(id);
      if (imageSeven == null) {
        break missingId;
      }

      id = 2131297214;
      ImageView imageEight = rootView.findViewById(id);
      if (imageEight == null) {
        break missingId;
      }

      id = 2131297215;
      AppCompatImageView imageNine = rootView.findViewById(id);
      if (imageNine == null) {
        break missingId;
      }

      id = 2131297220;
      XUITextView inputTextView = rootView.findViewById(id);
      if (inputTextView == null) {
        break missingId;
      }

      id = 2131297222;
      LinearLayout inputViewRoot = rootView.findViewById(id);
      if (inputViewRoot == null) {
        break missingId;
      }

      id = 2131297223;
      KPSwitchPanelRelativeLayout switchPanelTwo = rootView.findViewById(id);
      if (switchPanelTwo == null) {
        break missingId;
      }

      id = 2131297224;
      KPSwitchPanelRelativeLayout switchPanelThree = rootView.findViewById(id);
      if (switchPanelThree == null) {
        break missingId;
      }

      id = 2131297225;
      TextView textFive = rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131297226;
      XUIEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297228;
      ImageView imageTen = rootView.findViewById(id);
      if (imageTen == null) {
        break missingId;
      }

      id = 2131297422;
      RecyclerView recyclerTwo = rootView.findViewById(id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = 2131297577;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = 2131297578;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = 2131297579;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = 2131297580;
      Space space3 = rootView.findViewById(id);
      if (space3 == null) {
        break missingId;
      }

      id = 2131297581;
      Space space4 = rootView.findViewById(id);
      if (space4 == null) {
        break missingId;
      }

      id = 2131297582;
      Space space5 = rootView.findViewById(id);
      if (space5 == null) {
        break missingId;
      }

      id = 2131297583;
      Space space6 = rootView.findViewById(id);
      if (space6 == null) {
        break missingId;
      }

      id = 2131297584;
      Space space7 = rootView.findViewById(id);
      if (space7 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout, so a wrong root type surfaces here rather than as a missing id.
      return new ViewMessageInputPanelBinding((LinearLayout) rootView, imageOne, imageTwo,
          messageRecycler, imageThree, imageFour, imageFive, textOne, textTwo, constraintLayoutOne,
          textThree, textFour, constraintLayoutTwo, inputPanel, imageSix, emojiView, switchPanelOne,
          imageSeven, imageEight, imageNine, inputTextView, inputViewRoot, switchPanelTwo,
          switchPanelThree, textFive, editText, imageTen, recyclerTwo, space, space1, space2,
          space3, space4, space5, space6, space7);
    }
    // getResourceName turns the failing id into its full resource name; for example, if the
    // messageRecycler lookup returned null, id holds 2131297184 and the message names that
    // resource. An id unknown to the Resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means bind never yields a binding with an absent
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
