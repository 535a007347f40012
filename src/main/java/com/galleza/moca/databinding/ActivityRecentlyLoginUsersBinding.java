/*
 * Binds the views of the activity_recently_login_users layout to typed fields: a tab strip, a view
 * pager, a space and a title bar. Each field is filled only by bind, which requires all four by id
 * and throws on the first one missing. This binding has no extra unchecked lookups, so every field
 * it declares is non-null once construction succeeds.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.MessageTitleBar;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityRecentlyLoginUsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final InkeViewPager viewPager;

  @NonNull
  public final Space space;

  @NonNull
  public final MessageTitleBar titleBar;

  public ActivityRecentlyLoginUsersBinding(@NonNull LinearLayout root,
      @NonNull SmartTabLayout tabLayout, @NonNull InkeViewPager viewPager, @NonNull Space space,
      @NonNull MessageTitleBar titleBar) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.space = space;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecentlyLoginUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyLoginUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, then added to parent only on request. bind always
    // receives the layout's own top view.
    View root = inflater.inflate(R.layout.activity_recently_login_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyLoginUsersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all four failure checks one shared error exit. id records the most
    // recent lookup, so it names the first missing view.
    missingId: {
      id = R.id.tab_indicator;
      // The tabLayout field comes from R.id.tab_indicator, and viewPager comes from
      // R.id.view_pager.
      SmartTabLayout tabLayout = rootView.findViewById(R.id.tab_indicator);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      InkeViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MessageTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // This is reached only when all four views exist. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityRecentlyLoginUsersBinding((LinearLayout) rootView, tabLayout, viewPager,
          space, titleBar);
    }
    // This converts the numeric id to its resource name, so the message tells which layout view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
