/*
 * Holds typed references to the views of the view_im_gift_wall layout, so callers can reach them
 * without their own lookups. The static inflate methods build the view tree and hand its root to
 * bind. bind finds each required view by id in a fixed order and throws a NullPointerException at
 * the first one that is absent. Only when every lookup succeeds does bind call the constructor,
 * which stores the views it is given and also looks up a second set of ids on the root itself. The
 * combo area gets its own binding from ViewGiftComboBinding.bind, and getRoot exposes the root so
 * it can be added to a parent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ViewImGiftWallBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so a layout whose top element is another
   * type fails with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final ImageView btnRecharge;

  public final XUILinearLayout clUserInfo;

  /**
   * A child binding built over the comboLayout view, so the views inside it are reached through
   * this object's own fields rather than through this class.
   */
  public final ViewGiftComboBinding comboLayout;

  public final SafetySimpleDraweeView ivAvatar;

  public final TextView tvLevel;

  public final TextView tvNumBindingsLabel;

  public final LinearLayout tvNumBindingsLayout;

  public final XUITextView tvNumBindingsText;

  public final XUILinearLayout viewPagerContainer;

  public final SmartTabLayout viewPagerIndicator;

  public final ViewPager viewPagerLayout;

  public final TextView wrapperFeedbackText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView giftSendNumArrow;
  public final android.view.View giftWallCharge;
  public final android.view.View giftWallCombo;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView giftWallDesc;
  public final android.widget.TextView giftWallGoldNum;
  public final android.view.View giftWallIndicator;
  public final android.widget.TextView giftWallNum;
  public final android.view.View giftWallNumLayout;
  public final android.view.View giftWallSend;
  public final android.view.View giftWallSendLayout;
  public final androidx.recyclerview.widget.RecyclerView giftWallViewPager;
  public final android.widget.TextView tvIntimacy;

  /**
   * Before storing its arguments, the constructor fills the second set of fields with plain
   * findViewById calls on the root. Those results are not checked, so any of those fields is null
   * when the layout has no view with that id. Each assignment also needs the found view to match
   * the field's declared type, or it throws a ClassCastException.
   */
  public ViewImGiftWallBinding(ConstraintLayout rootView, View background,
      ImageView btnRecharge, XUILinearLayout clUserInfo,
      ViewGiftComboBinding comboLayout, SafetySimpleDraweeView ivAvatar,
      View ivLevel, ImageView ivLevelImage, TextView tvLevel,
      TextView tvNumBindingsLabel, LinearLayout tvNumBindingsLayout,
      XUITextView tvNumBindingsText, XUILinearLayout viewPagerContainer,
      SmartTabLayout viewPagerIndicator, ViewPager viewPagerLayout,
      XUILinearLayout wrapperFeedbackLayout, TextView wrapperFeedbackText) {
    this.giftSendNumArrow = rootView.findViewById(com.galleza.moca.R.id.giftSendNumArrow);
    this.giftWallCharge = rootView.findViewById(com.galleza.moca.R.id.giftWallCharge);
    this.giftWallCombo = rootView.findViewById(com.galleza.moca.R.id.giftWallCombo);
    this.giftWallDesc = rootView.findViewById(com.galleza.moca.R.id.giftWallDesc);
    this.giftWallGoldNum = rootView.findViewById(com.galleza.moca.R.id.giftWallGoldNum);
    this.giftWallIndicator = rootView.findViewById(com.galleza.moca.R.id.giftWallIndicator);
    this.giftWallNum = rootView.findViewById(com.galleza.moca.R.id.giftWallNum);
    this.giftWallNumLayout = rootView.findViewById(com.galleza.moca.R.id.giftWallNumLayout);
    this.giftWallSend = rootView.findViewById(com.galleza.moca.R.id.giftWallSend);
    this.giftWallSendLayout = rootView.findViewById(com.galleza.moca.R.id.giftWallSendLayout);
    this.giftWallViewPager = rootView.findViewById(com.galleza.moca.R.id.giftWallViewPager);
    this.tvIntimacy = rootView.findViewById(com.galleza.moca.R.id.tvIntimacy);
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.clUserInfo = clUserInfo;
    this.comboLayout = comboLayout;
    this.ivAvatar = ivAvatar;
    this.tvLevel = tvLevel;
    this.tvNumBindingsLabel = tvNumBindingsLabel;
    this.tvNumBindingsLayout = tvNumBindingsLayout;
    this.tvNumBindingsText = tvNumBindingsText;
    this.viewPagerContainer = viewPagerContainer;
    this.viewPagerIndicator = viewPagerIndicator;
    this.viewPagerLayout = viewPagerLayout;
    this.wrapperFeedbackText = wrapperFeedbackText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  public static ViewImGiftWallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewImGiftWallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while leaving the adding to the step below. That way bind always receives this
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_im_gift_wall, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewImGiftWallBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still in "id".
    int id;
    // Each lookup is followed by its null check before the next id is tried, so only the first
    // missing id is reported and later ids are never searched. For example, if iv_level is absent,
    // the five views before it are found, id is left at R.id.iv_level, and the exception message
    // ends in id/iv_level.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      ImageView btnRecharge = (ImageView) rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      XUILinearLayout clUserInfo = (XUILinearLayout) rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.comboLayout;
      View comboLayout = rootView.findViewById(id);
      if (comboLayout == null) {
        break missingId;
      }
      // Here comboLayout is checked only for presence; the views inside it are resolved by
      // ViewGiftComboBinding.bind, which runs before the lookups that follow.
      ViewGiftComboBinding binding_comboLayout = ViewGiftComboBinding.bind(comboLayout);

      id = R.id.iv_avatar;
      SafetySimpleDraweeView ivAvatar = (SafetySimpleDraweeView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level;
      View ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_image;
      ImageView ivLevelImage = (ImageView) rootView.findViewById(id);
      if (ivLevelImage == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_num_bindings_label;
      TextView tvNumBindingsLabel = (TextView) rootView.findViewById(id);
      if (tvNumBindingsLabel == null) {
        break missingId;
      }

      id = R.id.tv_num_bindings_layout;
      LinearLayout tvNumBindingsLayout = (LinearLayout) rootView.findViewById(id);
      if (tvNumBindingsLayout == null) {
        break missingId;
      }

      id = R.id.tv_num_bindings_text;
      XUITextView tvNumBindingsText = (XUITextView) rootView.findViewById(id);
      if (tvNumBindingsText == null) {
        break missingId;
      }

      id = R.id.viewPager_container;
      XUILinearLayout viewPagerContainer = (XUILinearLayout) rootView.findViewById(id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      id = R.id.viewPager_indicator;
      SmartTabLayout viewPagerIndicator = (SmartTabLayout) rootView.findViewById(id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager_layout;
      ViewPager viewPagerLayout = (ViewPager) rootView.findViewById(id);
      if (viewPagerLayout == null) {
        break missingId;
      }

      id = R.id.wrapper_feedback_layout;
      XUILinearLayout wrapperFeedbackLayout = (XUILinearLayout) rootView.findViewById(id);
      if (wrapperFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.wrapper_feedback_text;
      TextView wrapperFeedbackText = (TextView) rootView.findViewById(id);
      if (wrapperFeedbackText == null) {
        break missingId;
      }

      // Reached only when every required view was found. The root cast happens here, after all the
      // lookups, so a root of the wrong type is reported only once every id is present.
      return new ViewImGiftWallBinding((ConstraintLayout) rootView, background, btnRecharge,
          clUserInfo, binding_comboLayout, ivAvatar, ivLevel, ivLevelImage, tvLevel,
          tvNumBindingsLabel, tvNumBindingsLayout, tvNumBindingsText, viewPagerContainer,
          viewPagerIndicator, viewPagerLayout, wrapperFeedbackLayout, wrapperFeedbackText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with one of its required lookups left
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
