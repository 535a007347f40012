/*
 * Ties the views of the fragment_user_verify_upload_photo layout to typed fields, so callers can
 * reach them without repeated lookups. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up twenty-four required children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. When all of them are present, bind
 * passes them to the constructor, which stores eleven of the passed views in fields. The
 * constructor also resolves ten more views by camelCase id straight from the root, without
 * checking any of them for null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class FragmentUserVerifyUploadPhotoBinding implements ViewBinding {
  /**
   * Same object as scrollView, because bind passes the root, cast to ScrollView, for both
   * constructor arguments; getRoot returns it.
   */
  public final ScrollView rootView;

  public final ConstraintLayout contentLayout;

  public final TextView statusText;

  public final SafetySimpleDraweeView coverImage;

  public final Button submitButton;

  public final ConstraintLayout footerLayout;

  /**
   * Refers to the root itself rather than a nested scroll container, since bind fills it with the
   * cast root instead of a lookup.
   */
  public final ScrollView scrollView;

  public final TextView hintText;

  public final SafetySimpleDraweeView previewImage;

  public final XUIFrameLayout topFrame;

  public final XUIFrameLayout bottomFrame;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatarErrorContent;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatarIllegalMark;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatarImageView;
  /**
   * Typed only as View, so button- or text-specific methods need a cast by the caller.
   */
  public final android.view.View nextButton;
  public final android.view.View photoErrorContent;
  public final android.view.View selfPhotoIllegalMark;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView selfPhotoImageView;
  public final android.view.View takeAvatarButton;
  public final android.view.View takeSelfButton;
  /**
   * Declared as TextView, so the view under id verify must be a TextView or a subclass, or the
   * assignment in the constructor throws ClassCastException.
   */
  public final android.widget.TextView verify;

  /**
   * Receives every view that bind verified but keeps only eleven of them; backIcon, closeIcon,
   * helpIcon, titleText, mediaFrame, subtitleText, dividerView, arrowIcon, deleteIcon, footerText,
   * footerIcon, footerHint, photoFrame and countText must exist for bind to succeed, yet no field
   * holds them.
   */
  public FragmentUserVerifyUploadPhotoBinding(ScrollView rootView,
      ConstraintLayout contentLayout, ImageView backIcon,
      ImageView closeIcon, ImageView helpIcon, TextView titleText,
      TextView statusText, SafetySimpleDraweeView coverImage,
      XUIFrameLayout mediaFrame, TextView subtitleText,
      View dividerView, ImageView arrowIcon, ImageView deleteIcon,
      Button submitButton, ConstraintLayout footerLayout,
      TextView footerText, ImageView footerIcon, TextView footerHint,
      ScrollView scrollView, XUIFrameLayout photoFrame,
      TextView hintText, SafetySimpleDraweeView previewImage,
      TextView countText, XUIFrameLayout topFrame,
      XUIFrameLayout bottomFrame) {
    // These ten lookups search the whole tree under rootView; findViewById returns null when no
    // descendant has the id, and nothing here checks for that, so any of these fields can be null.
    this.avatarErrorContent = rootView.findViewById(com.galleza.moca.R.id.avatarErrorContent);
    this.avatarIllegalMark = rootView.findViewById(com.galleza.moca.R.id.avatarIllegalMark);
    this.avatarImageView = rootView.findViewById(com.galleza.moca.R.id.avatarImageView);
    this.nextButton = rootView.findViewById(com.galleza.moca.R.id.nextButton);
    this.photoErrorContent = rootView.findViewById(com.galleza.moca.R.id.photoErrorContent);
    this.selfPhotoIllegalMark = rootView.findViewById(com.galleza.moca.R.id.selfPhotoIllegalMark);
    this.selfPhotoImageView = rootView.findViewById(com.galleza.moca.R.id.selfPhotoImageView);
    this.takeAvatarButton = rootView.findViewById(com.galleza.moca.R.id.takeAvatarButton);
    this.takeSelfButton = rootView.findViewById(com.galleza.moca.R.id.takeSelfButton);
    this.verify = rootView.findViewById(com.galleza.moca.R.id.verify);
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.coverImage = coverImage;
    this.submitButton = submitButton;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.hintText = hintText;
    this.previewImage = previewImage;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
  }

  /**
   * Returns the inflated root, which for this layout is the same object as scrollView.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  public static FragmentUserVerifyUploadPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so parent only supplies layout params, then
   * adds the root by hand when requested; bind runs on the new root in both cases.
   */
  public static FragmentUserVerifyUploadPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_verify_upload_photo, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks are all-or-nothing: the first missing child ends the block, so this method never
   * returns a partly bound object.
   */
  public static FragmentUserVerifyUploadPhotoBinding bind(View rootView) {
    // Updated before every lookup, so after a break it still holds the id that failed.
    int id;
    // Any break jumps past the return to the error code below; finishing the block normally
    // returns from inside it.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = rootView.findViewById(id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SafetySimpleDraweeView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.media_frame;
      XUIFrameLayout mediaFrame = rootView.findViewById(id);
      if (mediaFrame == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_icon;
      ImageView footerIcon = rootView.findViewById(id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footer_hint;
      TextView footerHint = rootView.findViewById(id);
      if (footerHint == null) {
        break missingId;
      }

      // The root is the scroll view itself, cast rather than looked up; a root of any other type
      // throws ClassCastException here, before photo_frame is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.photo_frame;
      XUIFrameLayout photoFrame = rootView.findViewById(id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.preview_image;
      SafetySimpleDraweeView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.top_frame;
      XUIFrameLayout topFrame = rootView.findViewById(id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      XUIFrameLayout bottomFrame = rootView.findViewById(id);
      if (bottomFrame == null) {
        break missingId;
      }

      // The same cast root is passed both as rootView and as scrollView.
      return new FragmentUserVerifyUploadPhotoBinding((ScrollView) rootView, contentLayout, backIcon,
          closeIcon, helpIcon, titleText, statusText, coverImage, mediaFrame, subtitleText,
          dividerView, arrowIcon, deleteIcon, submitButton, footerLayout, footerText, footerIcon,
          footerHint, scrollView, photoFrame, hintText, previewImage, countText, topFrame,
          bottomFrame);
    }
    // getResourceName turns the failing id into its package:type/entry name; for example, a
    // missing status_text gives a message ending in id/status_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
