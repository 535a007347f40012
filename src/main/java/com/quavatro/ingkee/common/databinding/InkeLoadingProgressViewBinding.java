/*
 * Binds an already inflated view that must hold a ProgressBar with id loading_progressbar. Unlike
 * the other bindings it has no inflate method. A missing progress bar raises a
 * NullPointerException that names the id.
 */
package com.quavatro.ingkee.common.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.common.R;

public final class InkeLoadingProgressViewBinding implements ViewBinding {
  @NonNull
  public final View root;

  public InkeLoadingProgressViewBinding(@NonNull View rootView,
      @NonNull ProgressBar loadingProgressbar) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InkeLoadingProgressViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out and reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = rootView.findViewById(id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      // The root is kept as a plain View without a cast, so any view type that contains the
      // progress bar is accepted.
      return new InkeLoadingProgressViewBinding(rootView, loadingProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
