/*
 * Binds the include_message_tab_online_notice layout, rooted at a RelativeLayout. bind requires an
 * empty view, a recycler view and a refresh layout, and fails on the first one absent. The
 * constructor also looks up three optional views by id without checking them.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class IncludeMessageTabOnlineNoticeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.galleza.moca.view.ListEmptyView messageEmptyView;
  public final androidx.recyclerview.widget.RecyclerView messageRecyclerView;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout messageSmartRefreshLayout;

  public IncludeMessageTabOnlineNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ListEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    // Each of these three lookups can return null when its id is not in the tree. Only the three
    // constructor arguments are guaranteed non-null, and only when they come through bind.
    this.messageEmptyView = rootView.findViewById(com.galleza.moca.R.id.messageEmptyView);
    this.messageRecyclerView = rootView.findViewById(com.galleza.moca.R.id.messageRecyclerView);
    this.messageSmartRefreshLayout = rootView.findViewById(com.galleza.moca.R.id.messageSmartRefreshLayout);
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMessageTabOnlineNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMessageTabOnlineNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching is done by the
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_message_tab_online_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMessageTabOnlineNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // These three ids are the same ones checked first in IncludeMessageTabBinding.bind, so each
      // layout must carry views under these ids for its bind to succeed.
      id = 2131297185;
      ListEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131297233;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297234;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new IncludeMessageTabOnlineNoticeBinding((RelativeLayout) rootView, emptyView,
          recyclerView, refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
