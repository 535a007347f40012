/*
 * Binds dialog_web_activity_detail: a title bar and a web view inside an XUIConstraintLayout root.
 * bind requires the titleBar and webView ids. The root is also passed as the constructor's
 * constraintLayout argument, so both arguments refer to one object. Any missing id stops
 * construction with a NullPointerException carrying that id's name.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.moca.R;
import com.quavatro.ingkee.common.widget.webkit.InKeWebView;

public final class DialogWebActivityDetailBinding implements ViewBinding {
  @NonNull
  public final XUIConstraintLayout rootView;

  @NonNull
  public final IkTitleBar titleBar;

  @NonNull
  public final InKeWebView webView;

  /**
   * When called from bind, constraintLayout and rootView are the same view; titleBar and webView
   * are the two stored children.
   */
  public DialogWebActivityDetailBinding(@NonNull XUIConstraintLayout rootView,
      @NonNull IkTitleBar titleBar, @NonNull XUIConstraintLayout constraintLayout,
      @NonNull InKeWebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public XUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the layout's root as the returned view; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_web_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebActivityDetailBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleBar;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this slot, so it needs no id, and a root that isn't
      // an XUIConstraintLayout fails here with ClassCastException before webView is checked.
      XUIConstraintLayout constraintLayout = (XUIConstraintLayout) rootView;

      id = R.id.webView;
      InKeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebActivityDetailBinding((XUIConstraintLayout) rootView, titleBar,
          constraintLayout, webView);
    }
    // Only titleBar or webView can be named here, since they are the only id lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
