/*
 * Binds dialog_work_mode, exposing the root XUILinearLayout and one mode text view found under the
 * text78 id. bind is the only place that checks for that view, and both inflate methods go through
 * bind, so a layout without text78 fails at creation.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.R;

public final class DialogWorkModeBinding implements ViewBinding {
  @NonNull
  public final XUILinearLayout rootView;

  @NonNull
  public final TextView modeText;

  public DialogWorkModeBinding(@NonNull XUILinearLayout rootView, @NonNull TextView modeText) {
    this.rootView = rootView;
    this.modeText = modeText;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_work_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is set only on failure, just before the break; Java's definite-assignment rule
      // accepts this because the code after the block is reached only through that break.
      TextView modeText = rootView.findViewById(R.id.text78);
      if (modeText == null) {
        id = R.id.text78;
        break missingId;
      }

      // The root must be an XUILinearLayout, otherwise ClassCastException.
      return new DialogWorkModeBinding((XUILinearLayout) rootView, modeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
