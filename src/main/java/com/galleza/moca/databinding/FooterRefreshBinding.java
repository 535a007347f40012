/*
 * Binds a refresh footer layout. bind checks that a progress bar and then a title exist under the
 * root, in that order, and builds the binding only if both are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The binding keeps only the root as a field.
 */
package com.galleza.moca.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class FooterRefreshBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public FooterRefreshBinding(@NonNull View rootView, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRefreshBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FooterRefreshBinding((View) rootView, progress, title);
    }
    // id still holds the last id tried, which is the one that failed; for example, a missing title
    // leaves R.id.title here. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
