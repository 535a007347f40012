/*
 * Binds the dialog_video_stop_call_no_face layout, whose root is an XUIConstraintLayout. bind
 * requires a title under noFaceTitle and a content text view, and builds the binding only when
 * both are found. The constructor also looks up confirm and content from the root without checking
 * them, and keeps them alongside the root and the two required views. The first missing required
 * id is reported by name in a NullPointerException.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.view.XUITextView;

/**
 * Fields are final and set once, so the binding always refers to the tree it was built from.
 */
public final class DialogVideoStopCallNoFaceBinding implements ViewBinding {
  @NonNull
  public final XUIConstraintLayout rootView;

  @NonNull
  public final XUITextView titleText;

  @NonNull
  public final TextView contentText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.galleza.common.ui.xui.view.XUITextView confirm;
  /**
   * Neither of these is verified, so confirm or content is null when the tree has no view with
   * that id.
   */
  public final android.widget.TextView content;

  public DialogVideoStopCallNoFaceBinding(@NonNull XUIConstraintLayout rootView,
      @NonNull XUITextView titleText, @NonNull TextView contentText) {
    this.confirm = rootView.findViewById(com.galleza.moca.R.id.confirm);
    this.content = rootView.findViewById(com.galleza.moca.R.id.content);
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public XUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoStopCallNoFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoStopCallNoFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id, noFaceTitle and the constructor's ids use the full com.galleza.moca.R path
    // because the R imported in this file is a different class.
    View root = inflater.inflate(com.galleza.moca.R.layout.dialog_video_stop_call_no_face, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoStopCallNoFaceBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The title is checked before the content, so when both are missing only noFaceTitle is
      // named.
      id = com.galleza.moca.R.id.noFaceTitle;
      XUITextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The root must be an XUIConstraintLayout or this cast throws ClassCastException.
      return new DialogVideoStopCallNoFaceBinding((XUIConstraintLayout) rootView, titleText,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
