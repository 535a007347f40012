/*
 * Gives typed access to the root of the timeline layout. Whether the binding comes from inflate or
 * from bind directly, it passes through bind. bind confirms that seven child views exist, in a
 * fixed order, and only then builds the binding. The binding's single field is the
 * ConstraintLayout root, which getRoot returns. A layout missing any of the seven fails with
 * NullPointerException rather than yielding a binding.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;

public final class FragmentUserTimelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentUserTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView render, @NonNull View space, @NonNull ImageView render2,
      @NonNull TextView textSpace, @NonNull Guideline guideline, @NonNull ListEmptyView empty,
      @NonNull RecyclerView list) {
    // Only the root is stored, so every child must be reached through it by whoever uses the
    // binding.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the root is added only when asked;
    // passing true without a parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_user_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserTimelineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Seven lookups run top to bottom. For example, if render and space exist but render2 does
      // not, the block is left with id holding render2's value and the remaining four are never
      // looked up.
      id = 2131296417;
      ImageView render = rootView.findViewById(id);
      if (render == null) {
        break missingId;
      }

      id = 2131296418;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = 2131296419;
      ImageView render2 = rootView.findViewById(id);
      if (render2 == null) {
        break missingId;
      }

      id = 2131296420;
      TextView textSpace = rootView.findViewById(id);
      if (textSpace == null) {
        break missingId;
      }

      id = 2131297698;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131297904;
      ListEmptyView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = 2131297921;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentUserTimelineBinding((ConstraintLayout) rootView, render, space, render2,
          textSpace, guideline, empty, list);
    }
    // getResourceName maps the saved id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
