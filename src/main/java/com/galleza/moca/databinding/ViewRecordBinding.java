/*
 * Binds a tree with a RelativeLayout root holding a CircleProgressBar and an ImageView, both
 * required by bind. The constructor also looks up circleProgressBar by a named id, which bind does
 * not check, so that field alone may be null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.view.CircleProgressBar;

public final class ViewRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.galleza.moca.view.CircleProgressBar circleProgressBar;

  public ViewRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar progressBar, @NonNull ImageView imageView) {
    // findViewById returns null if the tree has no view with this id; the result is stored without
    // a check and without the @NonNull of the other fields.
    this.circleProgressBar = rootView.findViewById(com.galleza.moca.R.id.circle_progress_bar);
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attachment, if asked for, happens below, and
    // parent must then be non-null.
    View root = inflater.inflate(2131493284, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = 2131296585;
      CircleProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297613;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when both
      // children were found.
      return new ViewRecordBinding((RelativeLayout) rootView, progressBar, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
