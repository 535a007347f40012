/*
 * Binds the loading layout, a RelativeLayout holding a no-content image, a no-content container, a
 * progress container, a ProgressBar and two TextViews. bind looks up the six children in a fixed
 * order and stops at the first one missing, reporting that id. Inflation always ends in bind.
 */
package com.quavatro.ingkee.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.common.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public LoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNocontent,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout loadingNocontent,
      @NonNull LinearLayout loadingProgressbar, @NonNull ProgressBar progressLoading,
      @NonNull TextView txtLoading, @NonNull TextView txtNocontent) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the addView below attaches it only when asked. That
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out and reports the id of the missing view.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that was not found.
    // For example, if the first five children exist but txt_nocontent does not, the message names
    // txt_nocontent.
    missingId: {
      id = R.id.img_nocontent;
      ImageView imgNocontent = rootView.findViewById(id);
      if (imgNocontent == null) {
        break missingId;
      }

      // rootLayout is rootView itself, not a looked-up child, so it can never be missing. The cast
      // throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.loading_nocontent;
      RelativeLayout loadingNocontent = rootView.findViewById(id);
      if (loadingNocontent == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      // Here loading_progressbar is typed as a LinearLayout, while InkeLoadingProgressViewBinding
      // types the same id as a ProgressBar. A view of the wrong type fails with a
      // ClassCastException at this assignment.
      LinearLayout loadingProgressbar = rootView.findViewById(id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = rootView.findViewById(id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txt_nocontent;
      TextView txtNocontent = rootView.findViewById(id);
      if (txtNocontent == null) {
        break missingId;
      }

      return new LoadingBinding((RelativeLayout) rootView, imgNocontent, rootLayout,
          loadingNocontent, loadingProgressbar, progressLoading, txtLoading, txtNocontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
