/*
 * Binds the item_alum_self_view layout, rooted at a FrameLayout. bind casts the root and finds an
 * included view, which it wraps in its own UserAlbumAddBinding. It then requires two more
 * children. Any missing view ends in a NullPointerException that names its id.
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

public final class ItemAlumSelfViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemAlumSelfViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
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
  public static ItemAlumSelfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlumSelfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent calls addView on parent, so parent cannot be null in that case; the
    // parent passed to inflate only supplies layout params.
    View root = inflater.inflate(R.layout.item_alum_self_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlumSelfViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException ahead of any missing-view check.
      FrameLayout layout = (FrameLayout) rootView;

      id = 2131296892;
      View userAlbumAdd = rootView.findViewById(id);
      if (userAlbumAdd == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before the later children are checked.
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

      return new ItemAlumSelfViewBinding((FrameLayout) rootView, layout, binding_userAlbumAdd,
          userAlbumImg, userAlbumNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
