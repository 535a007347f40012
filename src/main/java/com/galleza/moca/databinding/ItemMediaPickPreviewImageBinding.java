/*
 * Binds the media-pick preview image page, whose root must be a FrameLayout. bind requires
 * preview_image, preview_index_text and preview_select_view, throws on the first one absent, and
 * hands the three found views to the constructor. The constructor also fills five mediaPickPreview
 * fields with unchecked lookups on the same root, so any of those fields may be null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemMediaPickPreviewImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under preview_image; the preview-video item binds its cover image from this same id.
   */
  @NonNull
  public final SafetySimpleDraweeView previewImage;

  @NonNull
  public final TextView previewIndexText;

  /**
   * Typed as a plain View, so any view class under preview_select_view satisfies bind.
   */
  @NonNull
  public final View previewSelectView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView mediaPickPreviewImg;
  public final android.view.View mediaPickPreviewSelect;
  public final android.view.View mediaPickPreviewSelectClick;
  public final android.view.View mediaPickPreviewVideoStatus;
  public final android.view.View mediaPickPreviewVideoView;

  /**
   * Runs the unchecked lookups on the rootView parameter before storing anything, so field
   * assignment order does not matter.
   */
  public ItemMediaPickPreviewImageBinding(@NonNull FrameLayout rootView,
      @NonNull SafetySimpleDraweeView previewImage, @NonNull TextView previewIndexText,
      @NonNull View previewSelectView) {
    // mediaPickPreviewImg is typed ImageView, so a view of another class under that id throws
    // ClassCastException. A missing id instead leaves the field null; the other four are plain
    // View fields and only become null.
    this.mediaPickPreviewImg = rootView.findViewById(com.galleza.moca.R.id.mediaPickPreviewImg);
    this.mediaPickPreviewSelect = rootView.findViewById(com.galleza.moca.R.id.mediaPickPreviewSelect);
    this.mediaPickPreviewSelectClick = rootView.findViewById(com.galleza.moca.R.id.mediaPickPreviewSelectClick);
    this.mediaPickPreviewVideoStatus = rootView.findViewById(com.galleza.moca.R.id.mediaPickPreviewVideoStatus);
    this.mediaPickPreviewVideoView = rootView.findViewById(com.galleza.moca.R.id.mediaPickPreviewVideoView);
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.previewIndexText = previewIndexText;
    this.previewSelectView = previewSelectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPickPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPickPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return this page's root, which bind requires,
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_media_pick_preview_image, parent, false);
    // attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPickPreviewImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first overwrites id, so a break leaves id at the view that was not found, and
    // the order here decides which id is reported.
    missingId: {
      id = R.id.preview_image;
      SafetySimpleDraweeView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_index_text;
      TextView previewIndexText = rootView.findViewById(id);
      if (previewIndexText == null) {
        break missingId;
      }

      id = R.id.preview_select_view;
      View previewSelectView = rootView.findViewById(id);
      if (previewSelectView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemMediaPickPreviewImageBinding((FrameLayout) rootView, previewImage,
          previewIndexText, previewSelectView);
    }
    // getResourceName gives package:type/entry, for example ":id/preview_index_text" at the end of
    // the message when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
