/*
 * Binds the activity_video_history layout. inflate builds the tree unattached, adds it to the
 * parent when asked, and passes it to bind. bind finds six required children by id in a fixed
 * order. If any is absent, it throws a NullPointerException naming the first missing id. The
 * binding then exposes the empty-state view, refresh layout, list, title-bar space and title bar,
 * and the root must be a LinearLayoutCompat.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;
import com.galleza.moca.view.MessageTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoHistoryBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final ListEmptyView listEmptyView;

  /**
   * Found under the shared title_bar_space id.
   */
  public final Space msgSpace;

  /**
   * Found under the title_bar id and must be a MessageTitleBar.
   */
  public final MessageTitleBar msgTitleBar;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public ActivityVideoHistoryBinding(LinearLayoutCompat rootView,
      ListEmptyView listEmptyView, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, Space msgSpace,
      MessageTitleBar msgTitleBar, LinearLayout extraLayout) {
    this.rootView = rootView;
    this.listEmptyView = listEmptyView;
    this.msgSpace = msgSpace;
    this.msgTitleBar = msgTitleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityVideoHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVideoHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, so bind receives this layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoHistoryBinding bind(View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order of checks decides the error message. With both list_empty_view and
      // refresh_layout absent, only list_empty_view is reported.
      ListEmptyView listEmptyView = rootView.findViewById(R.id.list_empty_view);
      if (listEmptyView == null) {
        id = R.id.list_empty_view;
        break missingId;
      }
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        id = R.id.refresh_layout;
        break missingId;
      }
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      Space msgSpace = rootView.findViewById(R.id.title_bar_space);
      if (msgSpace == null) {
        id = R.id.title_bar_space;
        break missingId;
      }
      // A title_bar view of another type throws ClassCastException, not the missing-view error.
      MessageTitleBar msgTitleBar = rootView.findViewById(R.id.title_bar);
      if (msgTitleBar == null) {
        id = R.id.title_bar;
        break missingId;
      }
      // extra_layout must be present for bind to succeed, just like the five views before it.
      LinearLayout extraLayout = rootView.findViewById(R.id.extra_layout);
      if (extraLayout == null) {
        id = R.id.extra_layout;
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ActivityVideoHistoryBinding((LinearLayoutCompat) rootView, listEmptyView,
          refreshLayout, recyclerView, msgSpace, msgTitleBar, extraLayout);
    }
    // The message carries the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
