/*
 * Binds the layout_photo_action_choose layout, whose root is a RelativeLayout. inflate creates the
 * tree and hands it to bind. bind verifies four entries by id in order: cancel, delete, photo
 * album and take photo. It then builds the binding around the root that getRoot returns. A missing
 * entry raises a NullPointerException naming its resource id.
 */
package com.quavatro.tenon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavatro.tenon.login.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhotoActionChooseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutPhotoActionChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout btnDel, @NonNull TextView btnPhotoalbum,
      @NonNull TextView btnTakePhoto) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoActionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoActionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_photo_action_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoActionChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id set to the missing view.
    missingId: {
      // These ids use underscore names, while the locals are camel case. The lookup goes by the
      // R.id names, so the layout must declare exactly these names.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_del;
      // btn_del is looked up as a LinearLayout, not a TextView like the other three. A different
      // class under that id throws a ClassCastException.
      LinearLayout btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_photoalbum;
      TextView btnPhotoalbum = rootView.findViewById(id);
      if (btnPhotoalbum == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      TextView btnTakePhoto = rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new LayoutPhotoActionChooseBinding((RelativeLayout) rootView, btnCancel, btnDel,
          btnPhotoalbum, btnTakePhoto);
    }
    // Reached only after a break; the failing id is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
