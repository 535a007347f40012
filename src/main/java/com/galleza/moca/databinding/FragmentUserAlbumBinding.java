/*
 * Binds the views of the fragment_user_album layout, whose root is a ParentView, to typed final
 * fields. bind looks up nine required views by id in order and throws a NullPointerException
 * naming the first missing one. The root itself, cast to ParentView, serves as both rootView and
 * parentView. The constructor stores several views under generic field names. It also fills eight
 * more fields by direct lookups that may yield null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;
import com.galleza.moca.view.drag_photo.ParentView;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserAlbumBinding implements ViewBinding {
  @NonNull
  public final ParentView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ParentView parentView;

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView barBack;
  public final android.widget.TextView barTitle;
  public final android.view.View btnUploadPhoto;
  public final android.view.View photoFloatParentView;
  public final androidx.constraintlayout.widget.Guideline statusBarGuideline;
  public final android.widget.TextView tvUserPhotoTips;
  public final com.galleza.moca.view.ListEmptyView userInfoEmptyView;
  public final androidx.recyclerview.widget.RecyclerView userPhotoRecyclerView;

  /**
   * The parameter order must match the positional call in bind. Two ImageViews, two TextViews and
   * two ParentViews share types, so swapping a pair still compiles but binds the wrong view.
   * titleIndicator and dotImage are required by bind but kept in no field.
   */
  public FragmentUserAlbumBinding(@NonNull ParentView rootView,
      @NonNull ImageView titleImage, @NonNull View titleIndicator,
      @NonNull ImageView dotImage, @NonNull TextView titleText2, @NonNull Button button,
      @NonNull ParentView parentView, @NonNull Guideline endGuideline,
      @NonNull TextView titleText, @NonNull ListEmptyView emptyView,
      @NonNull RecyclerView recyclerView) {
    // These eight lookups return null for any id the layout lacks, so callers must check these
    // fields before use.
    this.barBack = rootView.findViewById(com.galleza.moca.R.id.barBack);
    this.barTitle = rootView.findViewById(com.galleza.moca.R.id.barTitle);
    this.btnUploadPhoto = rootView.findViewById(com.galleza.moca.R.id.btnUploadPhoto);
    this.photoFloatParentView = rootView.findViewById(com.galleza.moca.R.id.photoFloatParentView);
    this.statusBarGuideline = rootView.findViewById(com.galleza.moca.R.id.statusBarGuideline);
    this.tvUserPhotoTips = rootView.findViewById(com.galleza.moca.R.id.tvUserPhotoTips);
    this.userInfoEmptyView = rootView.findViewById(com.galleza.moca.R.id.userInfoEmptyView);
    this.userPhotoRecyclerView = rootView.findViewById(com.galleza.moca.R.id.userPhotoRecyclerView);
    this.rootView = rootView;
    this.button = button;
    this.parentView = parentView;
    this.emptyView = emptyView;
    // The generic field names map to the looked-up views: guideline is endGuideline, imageView is
    // titleImage, and textView is titleText2.
    this.guideline = endGuideline;
    this.imageView = titleImage;
    this.recyclerView = recyclerView;
    this.textView = titleText2;
    // titleText is the view found under R.id.albumTitleText, while textView above is the one found
    // under R.id.titleText2.
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ParentView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind sees the layout root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_user_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleIndicator;
      View titleIndicator = rootView.findViewById(id);
      if (titleIndicator == null) {
        break missingId;
      }

      id = R.id.dotImage;
      ImageView dotImage = rootView.findViewById(id);
      if (dotImage == null) {
        break missingId;
      }

      id = R.id.titleText2;
      TextView titleText2 = rootView.findViewById(id);
      if (titleText2 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The root is reused as parentView through a cast instead of a lookup. A root of another
      // type throws a ClassCastException here, before the remaining checks run.
      ParentView parentView = (ParentView) rootView;

      id = R.id.endGuideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      // The album's title, empty view and list use album-prefixed ids, but they land in the plain
      // titleText, emptyView and recyclerView fields.
      id = R.id.albumTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.albumEmptyView;
      ListEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.albumRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentUserAlbumBinding((ParentView) rootView, titleImage, titleIndicator,
          dotImage, titleText2, button, parentView, endGuideline, titleText, emptyView,
          recyclerView);
    }
    // id holds the id whose lookup just failed, because every step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
