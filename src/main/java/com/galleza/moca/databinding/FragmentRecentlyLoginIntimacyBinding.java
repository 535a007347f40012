/*
 * Binds a refreshable list screen with an empty-state view under a LinearLayout root. bind
 * requires four views in a fixed order and throws a NullPointerException naming the first absent
 * one. inflate creates the layout detached, optionally attaches it, and binds the inflated root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecentlyLoginIntimacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This ListEmptyView is required by bind, so it is non-null once the binding exists.
   */
  @NonNull
  public final ListEmptyView llNull;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * This field differs from rootView only in case. It holds the LinearLayout found under
   * R.id.noticeView, not the binding's root.
   */
  @NonNull
  public final LinearLayout rootview;

  /**
   * This is the refresh container, the last view bind checks; a miss here means the first three
   * lookups have already passed.
   */
  @NonNull
  public final SmartRefreshLayout smartrefresh;

  public FragmentRecentlyLoginIntimacyBinding(@NonNull LinearLayout rootView,
      @NonNull ListEmptyView llNull, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout rootview, @NonNull SmartRefreshLayout smartrefresh) {
    this.rootView = rootView;
    this.llNull = llNull;
    this.recyclerview = recyclerview;
    this.rootview = rootview;
    this.smartrefresh = smartrefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentlyLoginIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentlyLoginIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps the inflated root as the bound view while
    // still using parent for layout parameters.
    View root = inflater.inflate(R.layout.fragment_recently_login_intimacy, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentlyLoginIntimacyBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_null;
      ListEmptyView llNull = rootView.findViewById(id);
      if (llNull == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // Resource id from R, like its neighbours; it follows the current resource table.
      id = R.id.noticeView;
      LinearLayout rootview = rootView.findViewById(id);
      if (rootview == null) {
        break missingId;
      }

      id = R.id.smartrefresh;
      SmartRefreshLayout smartrefresh = rootView.findViewById(id);
      if (smartrefresh == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, so only the cast of the root to
      // LinearLayout can still fail.
      return new FragmentRecentlyLoginIntimacyBinding((LinearLayout) rootView, llNull, recyclerview,
          rootview, smartrefresh);
    }
    // id is the one that failed, for example R.id.recyclerview when the list is missing, and
    // getResourceName puts its name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
