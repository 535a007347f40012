/*
 * Checks a caller-supplied view tree for three child views by id, in a fixed order. If any lookup
 * returns null, bind throws with that id's resource name. getRoot returns the root exactly as
 * passed, typed as a plain View.
 */
package com.galleza.moca.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class BulgeTabViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BulgeTabViewBinding(@NonNull View rootView, @NonNull View tabIndicatorView,
      @NonNull ImageView tabIndicatorView2, @NonNull TextView tabText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BulgeTabViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the first view is found but the second is not, id holds the second id when the block
    // ends. The message then names that resource, and the third view is never looked up.
    missingId: {
      id = 2131296450;
      View tabIndicatorView = rootView.findViewById(id);
      if (tabIndicatorView == null) {
        break missingId;
      }

      id = 2131297640;
      ImageView tabIndicatorView2 = rootView.findViewById(id);
      if (tabIndicatorView2 == null) {
        break missingId;
      }

      id = 2131297641;
      TextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. No cast is applied to the root.
      return new BulgeTabViewBinding(rootView, tabIndicatorView, tabIndicatorView2, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
