/*
 * Binds the media-pick preview video page, whose root must be a FrameLayout, and stores all five
 * required children as fields. inflate produces the root and passes it to bind. bind checks each
 * id in order, throws naming the first one absent, and otherwise constructs the binding with the
 * views it found.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.custom.TextureRenderView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemMediaPickPreviewVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from preview_image, the same id the preview-image item uses.
   */
  @NonNull
  public final SafetySimpleDraweeView previewCoverImage;

  /**
   * Bound from preview_index_text rather than from an id of its own; the preview-image item uses
   * this id for previewIndexText.
   */
  @NonNull
  public final TextView previewDurationText;

  @NonNull
  public final View previewSelectView;

  @NonNull
  public final ImageView previewPlayIcon;

  /**
   * The TextureRenderView found under preview_texture_view; a view of another class there throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TextureRenderView previewTextureView;

  /**
   * Only views that bind has already verified are passed in, so every field is non-null once
   * construction finishes.
   */
  public ItemMediaPickPreviewVideoBinding(@NonNull FrameLayout rootView,
      @NonNull SafetySimpleDraweeView previewCoverImage, @NonNull TextView previewDurationText,
      @NonNull View previewSelectView, @NonNull ImageView previewPlayIcon,
      @NonNull TextureRenderView previewTextureView) {
    this.rootView = rootView;
    this.previewCoverImage = previewCoverImage;
    this.previewDurationText = previewDurationText;
    this.previewSelectView = previewSelectView;
    this.previewPlayIcon = previewPlayIcon;
    this.previewTextureView = previewTextureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPickPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPickPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the page root, not the parent; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.item_media_pick_preview_video, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPickPreviewVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so when a lookup comes back null the break leaves id naming
    // it.
    missingId: {
      id = R.id.preview_image;
      SafetySimpleDraweeView previewCoverImage = rootView.findViewById(id);
      if (previewCoverImage == null) {
        break missingId;
      }

      id = R.id.preview_index_text;
      TextView previewDurationText = rootView.findViewById(id);
      if (previewDurationText == null) {
        break missingId;
      }

      id = R.id.preview_select_view;
      View previewSelectView = rootView.findViewById(id);
      if (previewSelectView == null) {
        break missingId;
      }

      id = R.id.preview_play_icon;
      ImageView previewPlayIcon = rootView.findViewById(id);
      if (previewPlayIcon == null) {
        break missingId;
      }

      // This is the last check; a missing preview_texture_view is reported only if all four
      // earlier views were found.
      id = R.id.preview_texture_view;
      TextureRenderView previewTextureView = rootView.findViewById(id);
      if (previewTextureView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new ItemMediaPickPreviewVideoBinding((FrameLayout) rootView, previewCoverImage,
          previewDurationText, previewSelectView, previewPlayIcon, previewTextureView);
    }
    // Converts the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
