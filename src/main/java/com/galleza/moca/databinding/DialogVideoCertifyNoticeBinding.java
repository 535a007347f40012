/*
 * Binds the dialog_video_certify_notice layout, with an XUIConstraintLayout root, to typed fields.
 * bind checks four required views in order and then builds the binding. The constructor stores the
 * root and the two XUITextView buttons, and also looks up two optional views by id. The short R is
 * com.appsflyer.R, so the app's own layout and ids are written with com.galleza.moca.R in full.
 * inflate always finishes through bind, and the first absent required view aborts binding with its
 * resource name.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.view.XUITextView;

public final class DialogVideoCertifyNoticeBinding implements ViewBinding {
  @NonNull
  public final XUIConstraintLayout rootView;

  @NonNull
  public final XUITextView nextBtn;

  @NonNull
  public final XUITextView okBtn;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View negativeButton;
  public final com.galleza.common.ui.xui.view.XUIButton positiveButton;

  public DialogVideoCertifyNoticeBinding(@NonNull XUIConstraintLayout rootView,
      @NonNull TextView message, @NonNull XUITextView nextBtn, @NonNull XUITextView okBtn,
      @NonNull TextView title) {
    // Both lookups are unchecked, so either field can be null. positiveButton is also cast to
    // XUIButton, so a view of another class under that id throws ClassCastException.
    this.negativeButton = rootView.findViewById(com.galleza.moca.R.id.negativeButton);
    this.positiveButton = rootView.findViewById(com.galleza.moca.R.id.positiveButton);
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public XUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCertifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCertifyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout uses com.galleza.moca.R because the imported R is the AppsFlyer one.
    View root = inflater.inflate(com.galleza.moca.R.layout.dialog_video_certify_notice, parent,
        false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCertifyNoticeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // message and title ids come from the imported com.appsflyer.R, while nextBtn and okBtn use
      // com.galleza.moca.R.
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // next_btn and ok_btn must be XUITextView instances; a plain TextView under either id fails
      // the implicit cast with ClassCastException.
      id = com.galleza.moca.R.id.next_btn;
      XUITextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.ok_btn;
      XUITextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // title comes from com.appsflyer.R, the same source as message, and is the last view
      // checked.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes an XUIConstraintLayout root; any other root type throws
      // ClassCastException.
      return new DialogVideoCertifyNoticeBinding((XUIConstraintLayout) rootView, message, nextBtn,
          okBtn, title);
    }
    // For example, if message, next_btn and ok_btn resolve but title does not, id holds the title
    // id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
