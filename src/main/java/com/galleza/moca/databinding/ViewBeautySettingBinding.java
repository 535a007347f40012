/*
 * Binds the view_beauty_setting layout. inflate adds the layout's views straight into the given
 * parent, and that parent then serves as the binding's root. bind requires five children by id and
 * stores four of them. The constructor also looks up loadingView, tabLayout and tvClose itself,
 * without the presence check that bind applies.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import beautyUI.widget.WrapViewPager;

import com.galleza.moca.R;
import com.quavatro.ingkee.common.widget.InkeLoadingView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ViewBeautySettingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final InkeLoadingView loading;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WrapViewPager viewPager;

  @NonNull
  public final SmartTabLayout viewPagerTab;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.common.widget.InkeLoadingView loadingView;
  /**
   * Like loadingView, tabLayout and tvClose come from plain findViewById calls, so each is null
   * when its id is absent under rootView.
   */
  public final com.galleza.moca.view.BulgeTabLayout tabLayout;
  public final android.widget.TextView tvClose;

  /**
   * contentLayout is required by bind but not stored. The three extra lookups run before the
   * fields are assigned, using the rootView argument.
   */
  public ViewBeautySettingBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull InkeLoadingView loading, @NonNull TextView titleText,
      @NonNull WrapViewPager viewPager, @NonNull SmartTabLayout viewPagerTab) {
    this.loadingView = rootView.findViewById(com.galleza.moca.R.id.loadingView);
    this.tabLayout = rootView.findViewById(com.galleza.moca.R.id.tabLayout);
    this.tvClose = rootView.findViewById(com.galleza.moca.R.id.tv_close);
    this.rootView = rootView;
    this.loading = loading;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.viewPagerTab = viewPagerTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached variant, so a parent is mandatory; a null parent fails here with a
    // message naming it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so parent holds them and is
    // what bind searches and returns as root.
    inflater.inflate(R.layout.view_beauty_setting, parent);
    // Binds the container, not the inflated view; getRoot therefore returns parent itself.
    return bind(parent);
  }

  @NonNull
  public static ViewBeautySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.beauty_loading;
      InkeLoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.beauty_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_tab;
      SmartTabLayout viewPagerTab = rootView.findViewById(id);
      if (viewPagerTab == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container type passed to inflate
      // or bind is accepted.
      return new ViewBeautySettingBinding(rootView, contentLayout, loading, titleText, viewPager,
          viewPagerTab);
    }
    // id is the first failed lookup in the order content_layout, beauty_loading, beauty_title,
    // view_pager, view_pager_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
