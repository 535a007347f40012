/*
 * Binds the album row of the media picker, whose root must be a ConstraintLayout, through two
 * groups of fields. bind requires album_name_text, album_count_text and cover_image, throws on the
 * first one absent, and passes the found views to the constructor. The constructor also looks up
 * four mediaPickAlbum ids without checks, so those fields stay null when the layout lacks them.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemMediaPickAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView albumNameText;

  @NonNull
  public final TextView albumCountText;

  /**
   * Found under the id cover_image, the same id the media-pick image and video items use for their
   * covers.
   */
  @NonNull
  public final SafetySimpleDraweeView albumCoverImage;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView mediaPickAlbumCount;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView mediaPickAlbumCover;
  public final android.widget.TextView mediaPickAlbumName;
  public final android.widget.TextView mediaPickAlbumNum;

  /**
   * Assigns the unchecked lookups first, using the rootView parameter, then stores the views bind
   * verified.
   */
  public ItemMediaPickAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumNameText, @NonNull TextView albumCountText,
      @NonNull SafetySimpleDraweeView albumCoverImage) {
    // A missing id leaves the field null; a view of a different class under the id throws
    // ClassCastException, because findViewById casts to the field type.
    this.mediaPickAlbumCount = rootView.findViewById(com.galleza.moca.R.id.mediaPickAlbumCount);
    this.mediaPickAlbumCover = rootView.findViewById(com.galleza.moca.R.id.mediaPickAlbumCover);
    this.mediaPickAlbumName = rootView.findViewById(com.galleza.moca.R.id.mediaPickAlbumName);
    this.mediaPickAlbumNum = rootView.findViewById(com.galleza.moca.R.id.mediaPickAlbumNum);
    this.rootView = rootView;
    this.albumNameText = albumNameText;
    this.albumCountText = albumCountText;
    this.albumCoverImage = albumCoverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPickAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPickAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself, which bind needs; the
    // optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_media_pick_album, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPickAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is reassigned before each lookup, a break leaves it at the first absent view in
    // this order.
    missingId: {
      id = R.id.album_name_text;
      TextView albumNameText = rootView.findViewById(id);
      if (albumNameText == null) {
        break missingId;
      }

      id = R.id.album_count_text;
      TextView albumCountText = rootView.findViewById(id);
      if (albumCountText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SafetySimpleDraweeView albumCoverImage = rootView.findViewById(id);
      if (albumCoverImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemMediaPickAlbumBinding((ConstraintLayout) rootView, albumNameText,
          albumCountText, albumCoverImage);
    }
    // getResourceName yields the package:type/entry form; a missing cover_image, for example,
    // gives a message ending in ":id/cover_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
