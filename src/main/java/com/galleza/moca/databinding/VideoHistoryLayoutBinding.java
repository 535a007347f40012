/*
 * Wraps the video_history_layout layout, an XUIConstraintLayout root with a picture and a title
 * text. inflate builds it, optionally adds it to a parent, and lets bind check both children. The
 * binding keeps the root and the title text view. A missing child stops binding with a
 * NullPointerException naming its id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class VideoHistoryLayoutBinding implements ViewBinding {
  @NonNull
  public final XUIConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * thumbNail comes from R.id.picture and is not kept; titleText comes from R.id.text_title.
   */
  public VideoHistoryLayoutBinding(@NonNull XUIConstraintLayout rootView,
      @NonNull ImageView thumbNail, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public XUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHistoryLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // picture is checked before text_title, so the picture's id is reported when both are
      // missing.
      id = R.id.picture;
      ImageView thumbNail = rootView.findViewById(id);
      if (thumbNail == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires an XUIConstraintLayout root; a different root type throws
      // ClassCastException here.
      return new VideoHistoryLayoutBinding((XUIConstraintLayout) rootView, thumbNail, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
