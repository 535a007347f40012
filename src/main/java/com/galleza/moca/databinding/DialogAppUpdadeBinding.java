/*
 * Binds the dialog_app_updade layout, whose root is a ConstraintLayout. inflate builds the tree
 * and calls bind. bind requires seven children by id: two XUIButtons, an XUIConstraintLayout, an
 * ImageView, a ProgressBar and two TextViews. It checks them in that order and throws with the
 * resource name of the first one missing. Only the root is exposed afterwards, through getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.view.XUIButton;
import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAppUpdadeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogAppUpdadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull XUIButton btnCancel, @NonNull XUIButton btnUpdate,
      @NonNull XUIConstraintLayout layoutUpdate, @NonNull ImageView ivCancel,
      @NonNull ProgressBar progressbarUpdate, @NonNull TextView textTitle,
      @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached. addView below attaches it on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_app_updade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdadeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each null lookup ends the block with id set to that lookup's id. For example, if both
    // buttons and the update layout exist but the ImageView does not, the fourth id goes into the
    // message and the remaining three are never searched.
    missingId: {
      id = 2131296499;
      XUIButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131296501;
      XUIButton btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = 2131296630;
      XUIConstraintLayout layoutUpdate = rootView.findViewById(id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = 2131296665;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = 2131296679;
      ProgressBar progressbarUpdate = rootView.findViewById(id);
      if (progressbarUpdate == null) {
        break missingId;
      }

      id = 2131297877;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131297878;
      TextView tvUpdateInfo = rootView.findViewById(id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The root is then cast, so a
      // non-ConstraintLayout root fails with ClassCastException at this point.
      return new DialogAppUpdadeBinding((ConstraintLayout) rootView, btnCancel, btnUpdate,
          layoutUpdate, ivCancel, progressbarUpdate, textTitle, tvUpdateInfo);
    }
    // getResourceName gives the package:type/entry name of the missing id. If the id is not a
    // known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
