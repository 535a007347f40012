/*
 * Builds a typed holder for the views of one inflated list screen. inflate creates the view tree
 * and bind checks six views by id in a fixed order, throwing on the first one that is missing.
 * Every field comes from a checked lookup, so a binding returned by bind has no null fields.
 * Callers use getRoot as the content view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.UserSettingBar;
import com.galleza.moca.view.ListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBlackListBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another root type fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final UserSettingBar titleBar;

  /**
   * Unlike the other bindings in this package, it does no lookups of its own and stores only what
   * bind checked.
   */
  public ActivityBlackListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout container,
      @NonNull Space spaceBottom, @NonNull UserSettingBar titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.spaceBottom = spaceBottom;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root gets layout params from the parent while the
    // addView below decides whether to attach.
    View root = inflater.inflate(2131492897, parent, false);
    // The parent must be non-null whenever this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so a break reports the first missing view. For example, if
    // emptyView and recyclerView are found but refreshLayout is not, the message names
    // refreshLayout's id.
    missingId: {
      id = 2131296442;
      ListEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131296444;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296445;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131296749;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131297614;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = 2131297695;
      // bind requires a UserSettingBar at this id, and any other view type fails with a
      // ClassCastException.
      UserSettingBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Mixing up same-typed views here
      // would compile yet bind the wrong ones.
      return new ActivityBlackListBinding((RelativeLayout) rootView, emptyView, recyclerView,
          refreshLayout, container, spaceBottom, titleBar);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
