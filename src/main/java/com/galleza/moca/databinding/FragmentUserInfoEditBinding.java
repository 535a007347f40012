/*
 * Binds the views of the fragment_user_info_edit layout, whose root is a ConstraintLayout, to
 * typed final fields. bind looks up six required views in order and throws a NullPointerException
 * naming the first missing one. The constructor keeps only the title bar, the avatar and the list,
 * storing the last two under two field names each. No field here is filled by an optional lookup,
 * so every field is non-null once construction succeeds.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserInfoEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IkTitleBar titleBar;

  @NonNull
  public final SafetySimpleDraweeView avatarView;

  @NonNull
  public final RecyclerView recyclerView;

  // The avatar and the list under the names the editor reads them by.
  @NonNull
  public final SafetySimpleDraweeView userInfoAvatar;

  @NonNull
  public final RecyclerView userInfoRecyclerView;

  /**
   * line, endGuideline and hintText are required by bind but stored nowhere. bind passes the
   * arguments by position, so their order must match that call.
   */
  public FragmentUserInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull IkTitleBar titleBar, @NonNull Guideline endGuideline,
      @NonNull SafetySimpleDraweeView avatarView, @NonNull TextView hintText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.avatarView = avatarView;
    this.recyclerView = recyclerView;
    // userInfoAvatar and avatarView are the same object, as are userInfoRecyclerView and
    // recyclerView, so a change made through either name affects the one view.
    this.userInfoAvatar = avatarView;
    this.userInfoRecyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind works on it directly; a true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_user_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The view kept as line is looked up under titleIndicator, hintText under photoFirst, and
      // recyclerView under editRecyclerView.
      id = R.id.titleIndicator;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleBar;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.avatarView;
      SafetySimpleDraweeView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.photoFirst;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.editRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new FragmentUserInfoEditBinding((ConstraintLayout) rootView, line, titleBar,
          endGuideline, avatarView, hintText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
