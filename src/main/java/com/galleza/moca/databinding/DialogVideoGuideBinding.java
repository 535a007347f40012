/*
 * Binds the dialog_video_guide layout: inflate creates the tree, and bind confirms that the text70
 * and videoView ids are present before building the binding. The root and the ScaleVideoView are
 * the fields callers can reach. A missing id ends in a NullPointerException that names it.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;
import com.galleza.moca.view.ScaleVideoView;

public final class DialogVideoGuideBinding implements ViewBinding {
  @NonNull
  public final XUILinearLayout rootView;

  @NonNull
  public final ScaleVideoView videoView;

  /**
   * Parameter order matches bind's lookups: first the text70 view, then the video view.
   */
  public DialogVideoGuideBinding(@NonNull XUILinearLayout rootView,
      @NonNull TextView textView65, @NonNull ScaleVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards means a null parent fails only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoGuideBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text70;
      TextView textView65 = rootView.findViewById(id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.videoView;
      ScaleVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be an XUILinearLayout, otherwise ClassCastException.
      return new DialogVideoGuideBinding((XUILinearLayout) rootView, textView65, videoView);
    }
    // id holds whichever of the two lookups failed; text70 is checked first, so it is named when
    // both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
