/*
 * Inflates and validates the dialog_video_advice layout under a LinearLayout root. bind checks
 * seven required views in a fixed order and throws, naming the first absent id. The constructor
 * stores only the root, so callers reach views through getRoot(). The short name R in this file is
 * com.appsflyer.R, so layout and id constants from the app's own resources are written as
 * com.galleza.moca.R in full.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;

public final class DialogVideoAdviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogVideoAdviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull EditText edit, @NonNull ImageView ok, @NonNull RelativeLayout rlLayout,
      @NonNull TextView title, @NonNull TextView tvHandCash, @NonNull TextView tvHandGift) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is needed because the short R here resolves to com.appsflyer.R.
    View root = inflater.inflate(com.galleza.moca.R.layout.dialog_video_advice, parent, false);
    if (attachToParent) {
      // parent must be non-null here; passing true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoAdviceBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = com.galleza.moca.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      // This raw integer id is the same one used for ivClose in DialogUserRecommendBinding. The
      // view found must be an ImageView, or the assignment throws ClassCastException.
      id = 2131296928;
      ImageView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.rl_layout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      // This title id comes from the imported com.appsflyer.R, unlike the other ids, which use
      // com.galleza.moca.R.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.tv_hand_cash;
      TextView tvHandCash = rootView.findViewById(id);
      if (tvHandCash == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.tv_hand_gift;
      TextView tvHandGift = rootView.findViewById(id);
      if (tvHandGift == null) {
        break missingId;
      }

      // Each argument has been checked non-null above. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new DialogVideoAdviceBinding((LinearLayout) rootView, close, edit, ok, rlLayout, title,
          tvHandCash, tvHandGift);
    }
    // If everything through rl_layout resolves but title does not, id holds the title id from
    // com.appsflyer.R, and getResourceName reports the name registered for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
