/*
 * Binds the dialog_user_recommend layout, with a FrameLayout root, to typed fields. bind requires
 * an ImageView, a HorizontalRecyclerView and a TextView, checked in order, and then builds the
 * binding. The constructor keeps the first two and separately looks up one optional RecyclerView
 * by id. inflate builds the tree, attaches it to the parent only when asked, and always finishes
 * through bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.recycleview.HorizontalRecyclerView;

public final class DialogUserRecommendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final HorizontalRecyclerView recommendAvatarRecyclerView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final androidx.recyclerview.widget.RecyclerView rvUserRecommend;

  public DialogUserRecommendBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull HorizontalRecyclerView recommendAvatarRecyclerView, @NonNull TextView updateTextView) {
    // rvUserRecommend is null when the layout has no view with this id, because the lookup result
    // is not checked.
    this.rvUserRecommend = rootView.findViewById(com.galleza.moca.R.id.rvUserRecommend);
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recommendAvatarRecyclerView = recommendAvatarRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_user_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRecommendBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The same raw integer id is used for the ok view in DialogVideoAdviceBinding, so both
      // bindings look up a view under one id.
      id = 2131296928;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recommend_avatar_recycler_view;
      // The found view is cast to HorizontalRecyclerView, so a plain view under this id throws
      // ClassCastException rather than hitting the missing-view path.
      HorizontalRecyclerView recommendAvatarRecyclerView = rootView.findViewById(id);
      if (recommendAvatarRecyclerView == null) {
        break missingId;
      }

      // update_text_view has to be present for bind to succeed; it is passed to the constructor as
      // updateTextView.
      id = R.id.update_text_view;
      TextView updateTextView = rootView.findViewById(id);
      if (updateTextView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new DialogUserRecommendBinding((FrameLayout) rootView, ivClose,
          recommendAvatarRecyclerView, updateTextView);
    }
    // If ivClose is found but the recycler view is not, id equals
    // R.id.recommend_avatar_recycler_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
