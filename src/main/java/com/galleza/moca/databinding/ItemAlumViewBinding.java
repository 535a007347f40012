/*
 * Binds the item_alum_view layout, rooted at a FrameLayout. It uses the same three required ids,
 * in the same lookup order, as ItemAlumSelfViewBinding, so both layouts need views under those ids
 * for bind to succeed. The included view is wrapped through UserAlbumAddBinding.bind before the
 * remaining children are checked.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemAlumViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemAlumViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull UserAlbumAddBinding userAlbumAdd, @NonNull SafetySimpleDraweeView userAlbumImg,
      @NonNull TextView userAlbumNum) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_alum_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlumViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs first, so a root of any other type fails with ClassCastException before a
      // missing child can be reported.
      FrameLayout layout = (FrameLayout) rootView;

      id = 2131296892;
      // The included root is taken as a plain View and then handed to UserAlbumAddBinding.bind.
      View userAlbumAdd = rootView.findViewById(id);
      if (userAlbumAdd == null) {
        break missingId;
      }
      UserAlbumAddBinding binding_userAlbumAdd = UserAlbumAddBinding.bind(userAlbumAdd);

      id = 2131297498;
      SafetySimpleDraweeView userAlbumImg = rootView.findViewById(id);
      if (userAlbumImg == null) {
        break missingId;
      }

      id = 2131297869;
      TextView userAlbumNum = rootView.findViewById(id);
      if (userAlbumNum == null) {
        break missingId;
      }

      return new ItemAlumViewBinding((FrameLayout) rootView, layout, binding_userAlbumAdd,
          userAlbumImg, userAlbumNum);
    }
    // The message carries the resource name of whichever of the three ids was set last before the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
