/*
 * Inflates or binds the dialog_inke_loading layout, whose LinearLayout root must contain an
 * InkeLoadingView with id loading. bind looks that view up and throws a NullPointerException
 * naming the resource when it is absent. Inflation always ends in bind.
 */
package com.quavatro.ingkee.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.common.R;
import com.quavatro.ingkee.common.widget.InkeLoadingView;

public final class DialogInkeLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public DialogInkeLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull InkeLoadingView loading) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInkeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInkeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so it happens at most once. A true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_inke_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInkeLoadingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out and reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.loading;
      InkeLoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a LinearLayout, so bind only
      // accepts the layout's own root.
      return new DialogInkeLoadingBinding((LinearLayout) rootView, loading);
    }
    // getResourceName turns the failed numeric id into its full name, in the form
    // package:id/loading, which makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
