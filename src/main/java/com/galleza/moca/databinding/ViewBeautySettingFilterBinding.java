/*
 * Binds the view_beauty_setting_filter layout, whose views inflate adds directly into the given
 * parent. The parent is then passed to bind and becomes the binding's root. bind requires a
 * recycler view, a reset image, a seek bar and a constraint Group. It stores all of these except
 * the reset image.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ViewBeautySettingFilterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Group filterGroup;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final AppCompatSeekBar filterSeekBar;

  /**
   * filterReset is checked by bind but not kept; filterRecyclerView comes from the shared
   * recycler_view id.
   */
  public ViewBeautySettingFilterBinding(@NonNull View rootView,
      @NonNull RecyclerView filterRecyclerView, @NonNull ImageView filterReset,
      @NonNull AppCompatSeekBar filterSeekBar, @NonNull Group filterGroup) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterRecyclerView = filterRecyclerView;
    this.filterSeekBar = filterSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautySettingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views are added straight into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_beauty_setting_filter, parent);
    // bind searches the whole container, including children added before this layout. When several
    // carry recycler_view, findViewById returns the first one its depth-first search reaches.
    return bind(parent);
  }

  @NonNull
  public static ViewBeautySettingFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      ImageView filterReset = rootView.findViewById(id);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.filter_seek_bar;
      AppCompatSeekBar filterSeekBar = rootView.findViewById(id);
      if (filterSeekBar == null) {
        break missingId;
      }

      id = R.id.filter_group;
      // A Group is a View in the hierarchy, so it is found like the others; a missing filter_group
      // aborts binding.
      Group filterGroup = rootView.findViewById(id);
      if (filterGroup == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast constrains the container type.
      return new ViewBeautySettingFilterBinding(rootView, filterRecyclerView, filterReset,
          filterSeekBar, filterGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
