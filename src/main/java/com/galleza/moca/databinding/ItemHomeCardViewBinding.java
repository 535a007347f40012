/*
 * Wraps the inflated home card layout, whose root must be a CardView, and exposes its children as
 * final fields. inflate creates the view tree and hands its root to bind, which looks up each
 * required id in a fixed order and throws on the first one absent. Only when every lookup succeeds
 * does bind call the constructor. The constructor stores those verified views, then fills a second
 * group of fields with unchecked findViewById calls on the same root, and those fields may be
 * null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.video.widgets.TextureVideoView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemHomeCardViewBinding implements ViewBinding {
  /**
   * The card that bind cast from the inflated root; getRoot returns it, and it is the view a
   * caller attaches to a parent.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final SafetySimpleDraweeView cardImage;

  /**
   * Bound from card_cover_image, not from cover_image, so renaming either id in the layout affects
   * a different field.
   */
  @NonNull
  public final SafetySimpleDraweeView coverImage;

  @NonNull
  public final SafetySimpleDraweeView avatarImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final SafetySimpleDraweeView thumbnailImage;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The TextureVideoView found under video_view; it is a separate field from textureVideoView
   * below, which is typed as android.widget.VideoView and found under another id.
   */
  @NonNull
  public final TextureVideoView videoView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView imgFemalePhoto;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView imgMalePhoto;
  public final android.widget.ImageView ivFemaleVideo;
  public final android.widget.ImageView ivFree;
  public final android.widget.ImageView ivMaleVideo;
  public final android.widget.ImageView ivStatusPoint;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView liveStatus;
  public final android.widget.LinearLayout llRootState;
  /**
   * Filled without a null check, so it is null whenever the inflated layout has no
   * textureVideoView id.
   */
  public final android.widget.VideoView textureVideoView;
  public final android.widget.TextView tvCoinPerMin;
  public final android.widget.TextView tvFemaleName;
  public final android.widget.TextView tvInfo;
  public final android.widget.TextView tvMaleName;
  public final android.widget.TextView txtOnlineTag;

  /**
   * Receives only views that bind has already confirmed exist. centerGuideline and contentLayout
   * are checked there but have no field here. The unchecked fields are assigned first, from the
   * rootView parameter, so they do not depend on this.rootView having been set yet.
   */
  public ItemHomeCardViewBinding(@NonNull CardView rootView, @NonNull SafetySimpleDraweeView cardImage,
      @NonNull Guideline centerGuideline, @NonNull SafetySimpleDraweeView coverImage,
      @NonNull SafetySimpleDraweeView avatarImage, @NonNull ImageView badgeIcon,
      @NonNull ImageView playIcon, @NonNull ImageView muteIcon, @NonNull ImageView liveIcon,
      @NonNull SafetySimpleDraweeView thumbnailImage, @NonNull LinearLayout infoLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextureVideoView videoView,
      @NonNull TextView titleText, @NonNull TextView nameText, @NonNull TextView countText,
      @NonNull TextView timeText, @NonNull TextView statusText) {
    // findViewById casts its result to the field type, so a view of another class under one of
    // these ids throws ClassCastException here, while a missing id just leaves the field null.
    this.imgFemalePhoto = rootView.findViewById(com.galleza.moca.R.id.imgFemalePhoto);
    this.imgMalePhoto = rootView.findViewById(com.galleza.moca.R.id.imgMalePhoto);
    this.ivFemaleVideo = rootView.findViewById(com.galleza.moca.R.id.ivFemaleVideo);
    this.ivFree = rootView.findViewById(com.galleza.moca.R.id.ivFree);
    this.ivMaleVideo = rootView.findViewById(com.galleza.moca.R.id.ivMaleVideo);
    this.ivStatusPoint = rootView.findViewById(com.galleza.moca.R.id.ivStatusPoint);
    this.liveStatus = rootView.findViewById(com.galleza.moca.R.id.liveStatus);
    this.llRootState = rootView.findViewById(com.galleza.moca.R.id.llRootState);
    this.textureVideoView = rootView.findViewById(com.galleza.moca.R.id.textureVideoView);
    this.tvCoinPerMin = rootView.findViewById(com.galleza.moca.R.id.tvCoinPerMin);
    this.tvFemaleName = rootView.findViewById(com.galleza.moca.R.id.tvFemaleName);
    this.tvInfo = rootView.findViewById(com.galleza.moca.R.id.tvInfo);
    this.tvMaleName = rootView.findViewById(com.galleza.moca.R.id.tvMaleName);
    this.txtOnlineTag = rootView.findViewById(com.galleza.moca.R.id.txtOnlineTag);
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.badgeIcon = badgeIcon;
    this.playIcon = playIcon;
    this.muteIcon = muteIcon;
    this.liveIcon = liveIcon;
    this.thumbnailImage = thumbnailImage;
    this.infoLayout = infoLayout;
    this.videoView = videoView;
    this.titleText = titleText;
    this.nameText = nameText;
    this.countText = countText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView instance on every call, never a copy.
    return rootView;
  }

  @NonNull
  public static ItemHomeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent
    // instead of the layout root, and bind needs the root. The parent still supplies layout
    // params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_home_card_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, from inflate or elsewhere, and verifies that all of its
   * required children exist before building the binding. The root must be a CardView, or the cast
   * at construction throws ClassCastException.
   */
  @NonNull
  public static ItemHomeCardViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the lookup that failed.
    // When several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.card_image;
      SafetySimpleDraweeView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      // center_guideline must exist even though the binding keeps no field for it; the same holds
      // for content_layout below.
      id = R.id.center_guideline;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.card_cover_image;
      SafetySimpleDraweeView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      SafetySimpleDraweeView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.mute_icon;
      ImageView muteIcon = rootView.findViewById(id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.live_icon;
      ImageView liveIcon = rootView.findViewById(id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      SafetySimpleDraweeView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      TextureVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all lookups have passed.
      return new ItemHomeCardViewBinding((CardView) rootView, cardImage, centerGuideline, coverImage,
          avatarImage, badgeIcon, playIcon, muteIcon, liveIcon, thumbnailImage, infoLayout,
          contentLayout, videoView, titleText, nameText, countText, timeText, statusText);
    }
    // getResourceName turns the integer id into its package:type/entry form. For example, if
    // center_guideline is missing, the message ends with ":id/center_guideline". An id with no
    // resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
