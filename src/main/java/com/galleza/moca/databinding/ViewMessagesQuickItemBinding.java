/*
 * Binds one quick-message list item, whose root is an XUILinearLayout with a single ShadowTextView
 * child. inflate builds the tree and hands it to bind, which fails at once if the text view is
 * absent, so a built binding always holds a non-null text.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.quavatro.ingkee.base.ui.view.ShadowTextView;

public final class ViewMessagesQuickItemBinding implements ViewBinding {
  @NonNull
  public final XUILinearLayout rootView;

  @NonNull
  public final ShadowTextView text;

  public ViewMessagesQuickItemBinding(@NonNull XUILinearLayout rootView,
      @NonNull ShadowTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagesQuickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessagesQuickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493282, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessagesQuickItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // The id comes from the R class imported at the top of this file, so the lookup finds the
      // view only when that constant equals the id in the inflated layout.
      id = R.id.text;
      ShadowTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an XUILinearLayout, even though the text view
      // was found.
      return new ViewMessagesQuickItemBinding((XUILinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
