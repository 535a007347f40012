/*
 * Wraps a refresh header view that the caller has already inflated. bind checks that the one
 * required image view is present under the root and returns a binding that keeps only the root, or
 * throws a NullPointerException that names the missing id.
 */
package com.galleza.moca.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderRefreshBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public HeaderRefreshBinding(@NonNull View rootView, @NonNull ImageView pullLoadingImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = 2131297448;
      ImageView pullLoadingImage = rootView.findViewById(id);
      if (pullLoadingImage == null) {
        break missingId;
      }

      return new HeaderRefreshBinding(rootView, pullLoadingImage);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
