/*
 * Binds the views of the fragment_recently_login_user layout, whose root is a FrameLayout, to
 * typed final fields. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up the required empty view, list and refresh layout by id and throws if any is missing.
 * The constructor then fills onlineRecyclerView with a lookup of its own.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecentlyLoginUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final androidx.recyclerview.widget.RecyclerView onlineRecyclerView;

  public FragmentRecentlyLoginUserBinding(@NonNull FrameLayout rootView,
      @NonNull ListEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    // findViewById returns null when no view carries the id. Unlike the @NonNull fields, this one
    // may therefore be null, and callers must check it before use.
    this.onlineRecyclerView = rootView.findViewById(com.galleza.moca.R.id.onlineRecyclerView);
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentlyLoginUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentlyLoginUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so the root can take layout params from it, but never
    // attached here; addView below does the attaching. That call throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_recently_login_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentlyLoginUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      ListEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other type fails here
      // with a ClassCastException.
      return new FragmentRecentlyLoginUserBinding((FrameLayout) rootView, emptyView, recyclerView,
          refreshLayout);
    }
    // Reached only through a break, with id still holding the first missing view's id;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
