/*
 * Gives typed access to the views of a one-to-one link screen laid out under a ConstraintLayout.
 * inflate builds the layout detached, adds it to the parent itself when asked, and hands the
 * inflated root to bind. bind walks twenty-four required ids in a fixed order, stops at the first
 * missing one with a NullPointerException naming it, and otherwise passes every found view to the
 * constructor. The constructor stores most of those views and looks up a further group by id on
 * its own; views from that group are null when the layout lacks their ids.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.link.view.LinkGiftBubbleView;
import com.galleza.moca.link.view.TalkingWaveView;
import com.galleza.moca.view.IMGiftWallView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class FragmentLinkOne2oneBinding implements ViewBinding {
  /**
   * This field is the bind argument cast to ConstraintLayout, so a root of any other type makes
   * bind throw ClassCastException, but only after all lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This view is required by bind. The anchor_notice_holder Space checked just before it is passed
   * in but has no field.
   */
  @NonNull
  public final ImageView anchorNoticeIcon;

  /**
   * This view is found under bubble_gift and is never null once constructed. linkGiftBubble below
   * is a separate, unchecked lookup under another id and may be null.
   */
  @NonNull
  public final LinkGiftBubbleView bubbleGift;

  /**
   * This view is found under gift_wall_view and is non-null. linkGiftWallView is the unchecked
   * lookup of the same type under linkGiftWallView.
   */
  @NonNull
  public final IMGiftWallView giftWallView;

  /**
   * The left-side fields from here through leftWaveViewLabel all come from bind's checked lookups,
   * so each is non-null once the binding exists.
   */
  @NonNull
  public final LinearLayout left;

  @NonNull
  public final TextView leftAge;

  @NonNull
  public final TextView leftCity;

  /**
   * This view and leftPhoto are SafetySimpleDraweeViews. The assignment in bind fixes that type,
   * so a layout that puts another view type under these ids fails with ClassCastException.
   */
  @NonNull
  public final SafetySimpleDraweeView leftDecoration;

  @NonNull
  public final LinearLayout leftDecorationPanel;

  @NonNull
  public final LinearLayout leftMic;

  @NonNull
  public final SafetySimpleDraweeView leftPhoto;

  @NonNull
  public final TextView leftPhotoPosLabel;

  /**
   * This is a TalkingWaveView found under left_wave_view. It is distinct from leftWave, which the
   * constructor looks up as a plain View under leftWave and may be null.
   */
  @NonNull
  public final TalkingWaveView leftWaveView;

  @NonNull
  public final TextView leftWaveViewLabel;

  /**
   * These are the right-side counterparts. The right side has only the container, decoration,
   * photo position label, wave view and wave label, with no age, city, mic, photo or
   * decoration-panel fields.
   */
  @NonNull
  public final LinearLayout right;

  @NonNull
  public final SafetySimpleDraweeView rightDecoration;

  @NonNull
  public final TextView rightPhotoPosLabel;

  @NonNull
  public final TalkingWaveView rightWaveView;

  @NonNull
  public final TextView rightWaveViewLabel;

  /**
   * This view is required by bind. bind also demands a Guideline under tv_invite_release_container
   * and an ImageView under tv_invite_release_icon; the constructor receives both but stores
   * neither.
   */
  @NonNull
  public final TextView tvInviteRelease;

  @NonNull
  public final TextView tvInviteReleaseLabel;

  @NonNull
  public final TextView tvToinvite;

  /**
   * This field is filled by the constructor's own lookup of vs_line rather than by a bind check,
   * so it is null whenever the layout has no view with that id.
   */
  @NonNull
  public final ImageView vsLine;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView ivGiftWallEntry;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView leftAvatar;
  public final android.view.View leftAvatarFrame;
  public final android.view.View leftWave;
  public final com.galleza.moca.link.view.LinkGiftBubbleView linkGiftBubble;
  public final com.galleza.moca.view.IMGiftWallView linkGiftWallView;
  public final android.view.View linkGold;
  public final android.widget.TextView linkGoldInfo;
  public final android.widget.TextView linkGoldNum;
  public final android.view.View linkOne2OneMute;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView linkOne2OneMyAvatar;
  public final android.widget.TextView linkOne2OneMyName;
  public final android.widget.TextView linkOne2OneNetStabilityTips;
  public final android.view.View linkOne2OneSpeakerSwitch;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView linkOne2OneTaAvatar;
  public final android.widget.TextView linkOne2OneTaName;
  public final android.widget.TextView linkOne2OneTime;
  public final android.widget.TextView linkOne2OneTips;
  public final android.view.View rightWave;
  public final android.view.View toFloating;
  public final android.widget.TextView tvLinkBarrage;
  public final android.widget.TextView tvLinkTimeTips;

  public FragmentLinkOne2oneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space anchorNoticeHolder, @NonNull ImageView anchorNoticeIcon,
      @NonNull LinkGiftBubbleView bubbleGift, @NonNull IMGiftWallView giftWallView,
      @NonNull LinearLayout left, @NonNull TextView leftAge, @NonNull TextView leftCity,
      @NonNull SafetySimpleDraweeView leftDecoration, @NonNull LinearLayout leftDecorationPanel,
      @NonNull LinearLayout leftMic, @NonNull SafetySimpleDraweeView leftPhoto,
      @NonNull TextView leftPhotoPosLabel, @NonNull TalkingWaveView leftWaveView,
      @NonNull TextView leftWaveViewLabel, @NonNull LinearLayout right,
      @NonNull SafetySimpleDraweeView rightDecoration, @NonNull TextView rightPhotoPosLabel,
      @NonNull TalkingWaveView rightWaveView, @NonNull TextView rightWaveViewLabel,
      @NonNull TextView tvInviteRelease, @NonNull Guideline tvInviteReleaseContainer,
      @NonNull ImageView tvInviteReleaseIcon, @NonNull TextView tvInviteReleaseLabel,
      @NonNull TextView tvToinvite) {
    // These lookups run before any parameter is stored and search the whole tree under rootView.
    // Each field takes whatever findViewById returns, which is null for an absent id, and a wrong
    // view type throws ClassCastException here.
    this.ivGiftWallEntry = rootView.findViewById(com.galleza.moca.R.id.ivGiftWallEntry);
    this.leftAvatar = rootView.findViewById(com.galleza.moca.R.id.leftAvatar);
    this.leftAvatarFrame = rootView.findViewById(com.galleza.moca.R.id.leftAvatarFrame);
    this.leftWave = rootView.findViewById(com.galleza.moca.R.id.leftWave);
    this.linkGiftBubble = rootView.findViewById(com.galleza.moca.R.id.linkGiftBubble);
    this.linkGiftWallView = rootView.findViewById(com.galleza.moca.R.id.linkGiftWallView);
    this.linkGold = rootView.findViewById(com.galleza.moca.R.id.linkGold);
    // This id is spelled link_gold_info, unlike the camelCase ids around it. The id name, not the
    // field name, must match the layout for the lookup to succeed.
    this.linkGoldInfo = rootView.findViewById(com.galleza.moca.R.id.link_gold_info);
    this.linkGoldNum = rootView.findViewById(com.galleza.moca.R.id.linkGoldNum);
    this.linkOne2OneMute = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneMute);
    this.linkOne2OneMyAvatar = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneMyAvatar);
    this.linkOne2OneMyName = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneMyName);
    this.linkOne2OneNetStabilityTips = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneNetStabilityTips);
    this.linkOne2OneSpeakerSwitch = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneSpeakerSwitch);
    this.linkOne2OneTaAvatar = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneTaAvatar);
    this.linkOne2OneTaName = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneTaName);
    this.linkOne2OneTime = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneTime);
    this.linkOne2OneTips = rootView.findViewById(com.galleza.moca.R.id.linkOne2OneTips);
    this.rightWave = rootView.findViewById(com.galleza.moca.R.id.rightWave);
    this.toFloating = rootView.findViewById(com.galleza.moca.R.id.toFloating);
    this.tvLinkBarrage = rootView.findViewById(com.galleza.moca.R.id.tvLinkBarrage);
    this.tvLinkTimeTips = rootView.findViewById(com.galleza.moca.R.id.tvLinkTimeTips);
    // The stored parameters and the looked-up views are independent, so their relative order in
    // the constructor does not change any field's value.
    this.rootView = rootView;
    this.anchorNoticeIcon = anchorNoticeIcon;
    this.bubbleGift = bubbleGift;
    this.giftWallView = giftWallView;
    this.left = left;
    this.leftAge = leftAge;
    this.leftCity = leftCity;
    this.leftDecoration = leftDecoration;
    this.leftDecorationPanel = leftDecorationPanel;
    this.leftMic = leftMic;
    this.leftPhoto = leftPhoto;
    this.leftPhotoPosLabel = leftPhotoPosLabel;
    this.leftWaveView = leftWaveView;
    this.leftWaveViewLabel = leftWaveViewLabel;
    this.right = right;
    this.rightDecoration = rightDecoration;
    this.rightPhotoPosLabel = rightPhotoPosLabel;
    this.rightWaveView = rightWaveView;
    this.rightWaveViewLabel = rightWaveViewLabel;
    this.tvInviteRelease = tvInviteRelease;
    this.tvInviteReleaseLabel = tvInviteReleaseLabel;
    this.tvToinvite = tvToinvite;
    this.vsLine = rootView.findViewById(com.galleza.moca.R.id.vs_line);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkOne2oneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkOne2oneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, yet returns
    // the inflated root itself. With true, LayoutInflater would return the parent, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_link_one_2one, parent, false);
    // parent must be non-null when attachToParent is true; otherwise this addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkOne2oneBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the view that was
      // missing. If left_age is absent, for example, the message names left_age and not the left
      // view found just before it.
      id = R.id.anchor_notice_holder;
      Space anchorNoticeHolder = rootView.findViewById(id);
      if (anchorNoticeHolder == null) {
        break missingId;
      }

      id = R.id.anchor_notice_icon;
      ImageView anchorNoticeIcon = rootView.findViewById(id);
      if (anchorNoticeIcon == null) {
        break missingId;
      }

      id = R.id.bubble_gift;
      LinkGiftBubbleView bubbleGift = rootView.findViewById(id);
      if (bubbleGift == null) {
        break missingId;
      }

      id = R.id.gift_wall_view;
      IMGiftWallView giftWallView = rootView.findViewById(id);
      if (giftWallView == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_age;
      TextView leftAge = rootView.findViewById(id);
      if (leftAge == null) {
        break missingId;
      }

      id = R.id.left_city;
      TextView leftCity = rootView.findViewById(id);
      if (leftCity == null) {
        break missingId;
      }

      id = R.id.left_decoration;
      SafetySimpleDraweeView leftDecoration = rootView.findViewById(id);
      if (leftDecoration == null) {
        break missingId;
      }

      id = R.id.left_decoration_panel;
      LinearLayout leftDecorationPanel = rootView.findViewById(id);
      if (leftDecorationPanel == null) {
        break missingId;
      }

      id = R.id.left_mic;
      LinearLayout leftMic = rootView.findViewById(id);
      if (leftMic == null) {
        break missingId;
      }

      id = R.id.left_photo;
      SafetySimpleDraweeView leftPhoto = rootView.findViewById(id);
      if (leftPhoto == null) {
        break missingId;
      }

      id = R.id.left_photo_pos_label;
      TextView leftPhotoPosLabel = rootView.findViewById(id);
      if (leftPhotoPosLabel == null) {
        break missingId;
      }

      id = R.id.left_wave_view;
      TalkingWaveView leftWaveView = rootView.findViewById(id);
      if (leftWaveView == null) {
        break missingId;
      }

      id = R.id.left_wave_view_label;
      TextView leftWaveViewLabel = rootView.findViewById(id);
      if (leftWaveViewLabel == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_decoration;
      SafetySimpleDraweeView rightDecoration = rootView.findViewById(id);
      if (rightDecoration == null) {
        break missingId;
      }

      id = R.id.right_photo_pos_label;
      TextView rightPhotoPosLabel = rootView.findViewById(id);
      if (rightPhotoPosLabel == null) {
        break missingId;
      }

      id = R.id.right_wave_view;
      TalkingWaveView rightWaveView = rootView.findViewById(id);
      if (rightWaveView == null) {
        break missingId;
      }

      id = R.id.right_wave_view_label;
      TextView rightWaveViewLabel = rootView.findViewById(id);
      if (rightWaveViewLabel == null) {
        break missingId;
      }

      id = R.id.tv_invite_release;
      TextView tvInviteRelease = rootView.findViewById(id);
      if (tvInviteRelease == null) {
        break missingId;
      }

      // A Guideline is looked up like any other view; it must exist in the layout even though no
      // field keeps it.
      id = R.id.tv_invite_release_container;
      Guideline tvInviteReleaseContainer = rootView.findViewById(id);
      if (tvInviteReleaseContainer == null) {
        break missingId;
      }

      id = R.id.tv_invite_release_icon;
      ImageView tvInviteReleaseIcon = rootView.findViewById(id);
      if (tvInviteReleaseIcon == null) {
        break missingId;
      }

      id = R.id.tv_invite_release_label;
      TextView tvInviteReleaseLabel = rootView.findViewById(id);
      if (tvInviteReleaseLabel == null) {
        break missingId;
      }

      id = R.id.tv_toinvite;
      TextView tvToinvite = rootView.findViewById(id);
      if (tvToinvite == null) {
        break missingId;
      }

      // This point is reached only when all twenty-four lookups returned non-null views. The cast
      // to ConstraintLayout is the last check that can fail.
      return new FragmentLinkOne2oneBinding((ConstraintLayout) rootView, anchorNoticeHolder,
          anchorNoticeIcon, bubbleGift, giftWallView, left, leftAge, leftCity, leftDecoration,
          leftDecorationPanel, leftMic, leftPhoto, leftPhotoPosLabel, leftWaveView, leftWaveViewLabel,
          right, rightDecoration, rightPhotoPosLabel, rightWaveView, rightWaveViewLabel,
          tvInviteRelease, tvInviteReleaseContainer, tvInviteReleaseIcon, tvInviteReleaseLabel,
          tvToinvite);
    }
    // This line is reached only through a break. getResourceName converts the failing id into its
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
