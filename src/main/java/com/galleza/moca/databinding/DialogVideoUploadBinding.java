/*
 * Binds the dialog_video_upload layout under a ConstraintLayout root. bind checks 13 ids in turn
 * (a frame container, two images, seven text views from text63 to text69, and three plain views
 * from view12 to view14) and throws at the first one absent. The constructor keeps the frame, one
 * image and three texts as @NonNull fields. It separately fetches flVideo and the three
 * tv-prefixed text views from the root without checking them.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.moca.R;

public final class DialogVideoUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XUIFrameLayout frameContainer;

  @NonNull
  public final ImageView iconImage;

  /**
   * firstText, secondText and thirdText come from ids text63, text67 and text69; the other text
   * ids in that range are only checked by bind.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.FrameLayout flVideo;
  /**
   * These four may be null, because findViewById returns null for an id absent from the tree and
   * nothing here checks the result.
   */
  public final android.widget.TextView tvCancel;
  public final android.widget.TextView tvShootVideo;
  public final android.widget.TextView tvUploadVideo;

  /**
   * Views arrive in bind's lookup order; the three trailing View arguments are the view12, view13
   * and view14 lookups.
   */
  public DialogVideoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull XUIFrameLayout frameContainer, @NonNull ImageView iconImage,
      @NonNull ImageView imageView4, @NonNull TextView firstText, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView secondText,
      @NonNull TextView textView8, @NonNull TextView thirdText, @NonNull View view,
      @NonNull View view2, @NonNull View view3) {
    // These lookups run before the checked fields are assigned; neither group reads the other, so
    // their order doesn't matter.
    this.flVideo = rootView.findViewById(com.galleza.moca.R.id.flVideo);
    this.tvCancel = rootView.findViewById(com.galleza.moca.R.id.tvCancel);
    this.tvShootVideo = rootView.findViewById(com.galleza.moca.R.id.tvShootVideo);
    this.tvUploadVideo = rootView.findViewById(com.galleza.moca.R.id.tvUploadVideo);
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own ConstraintLayout, which
    // bind casts; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoUploadBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides which id is reported: with both frameContainer and iconImage missing, the
      // message names frameContainer.
      id = R.id.frameContainer;
      XUIFrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.text63;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text64;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text65;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text66;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text67;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.text68;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text69;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // view12 to view14 are fetched as plain View, so each check only proves that an element with
      // that id exists, of any type.
      id = R.id.view12;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = rootView.findViewById(id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = rootView.findViewById(id);
      if (view14 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // after every lookup has passed.
      return new DialogVideoUploadBinding((ConstraintLayout) rootView, frameContainer, iconImage,
          imageView4, firstText, textView5, textView6, textView7, secondText, textView8, thirdText,
          view12, view13, view14);
    }
    // id holds the last value assigned before the break, which is the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
