/*
 * Binds the view_message_image layout, giving typed access to a delete image and a pager under a
 * ConstraintLayout root. inflate builds the tree and then calls bind. bind requires delete_view
 * and then view_pager, throws a NullPointerException naming whichever is missing first, and
 * otherwise calls the constructor. The constructor also runs unchecked findViewById calls for
 * iconView and message_image_viewpager, so those fields are null when the layout lacks their ids.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;

public final class ViewMessageImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView deleteView;

  public final InkeViewPager viewPager;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView iconView;
  public final android.view.View messageImageViewpager;

  public ViewMessageImageBinding(ConstraintLayout rootView,
      ImageView deleteView, InkeViewPager viewPager) {
    this.iconView = rootView.findViewById(com.galleza.moca.R.id.iconView);
    this.messageImageViewpager = rootView.findViewById(com.galleza.moca.R.id.message_image_viewpager);
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewMessageImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMessageImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below, so bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.view_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only delete_view is reported, because the block exits at the first
   * failed check and view_pager is never searched.
   */
  public static ViewMessageImageBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.delete_view;
      ImageView deleteView = (ImageView) rootView.findViewById(id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      InkeViewPager viewPager = (InkeViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with both views present; the root must be a ConstraintLayout, or this cast
      // throws a ClassCastException.
      return new ViewMessageImageBinding((ConstraintLayout) rootView, deleteView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
