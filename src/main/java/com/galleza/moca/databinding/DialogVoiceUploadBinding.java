/*
 * Binds the dialog_voice_upload layout: a LinearLayout root holding two text views and a circular
 * progress widget. bind requires text29, progress and text30 in that order, and throws a
 * NullPointerException naming the first one missing. Only the root is exposed as a field, so
 * callers reach the inner views through getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.voice.widget.CircleProgressBarWithProgress;

public final class DialogVoiceUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Parameters follow bind's lookup order, with the progress widget between the two text views.
   */
  public DialogVoiceUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView29, @NonNull CircleProgressBarWithProgress progress,
      @NonNull TextView textView30) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; false leaves the view detached for
    // the caller to add.
    View root = inflater.inflate(R.layout.dialog_voice_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceUploadBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      // A view under the progress id that isn't a CircleProgressBarWithProgress causes a
      // ClassCastException at this assignment, not the missing-view path.
      id = R.id.progress;
      CircleProgressBarWithProgress progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogVoiceUploadBinding((LinearLayout) rootView, textView29, progress,
          textView30);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
