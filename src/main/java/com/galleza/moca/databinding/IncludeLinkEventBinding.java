/*
 * Gives typed access to the include_link_event layout, whose root is a LinearLayout. Both inflate
 * methods end in bind, which checks eight required children in a fixed order and fails on the
 * first one absent. The constructor then stores the root, the close image and one optional image
 * view that it looks up by id itself.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class IncludeLinkEventBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView eventClose;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView imageView;

  /**
   * findViewById returns null when no descendant carries that id, and nothing verifies the result,
   * so imageView can be null even after bind succeeds.
   */
  public IncludeLinkEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView eventClose,
      @NonNull CheckBox eventReadCkb, @NonNull ConstraintLayout eventReadLayout,
      @NonNull TextView eventReadTv, @NonNull TextView eventTitle,
      @NonNull ScrollView eventTitleScroll, @NonNull RecyclerView multipleEventRecyclerView,
      @NonNull TextView okBtn) {
    this.imageView = rootView.findViewById(com.galleza.moca.R.id.image_view);
    this.rootView = rootView;
    this.eventClose = eventClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLinkEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLinkEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // leaving the view unattached; the addView below does the attaching.
    View root = inflater.inflate(R.layout.include_link_event, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLinkEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both the close image and the ok button are missing, the
      // message names the close image's id, 2131296707.
      id = 2131296707;
      ImageView eventClose = rootView.findViewById(id);
      if (eventClose == null) {
        break missingId;
      }

      id = 2131296706;
      CheckBox eventReadCkb = rootView.findViewById(id);
      if (eventReadCkb == null) {
        break missingId;
      }

      id = 2131296708;
      ConstraintLayout eventReadLayout = rootView.findViewById(id);
      if (eventReadLayout == null) {
        break missingId;
      }

      id = 2131296709;
      TextView eventReadTv = rootView.findViewById(id);
      if (eventReadTv == null) {
        break missingId;
      }

      id = 2131296710;
      TextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = 2131296711;
      ScrollView eventTitleScroll = rootView.findViewById(id);
      if (eventTitleScroll == null) {
        break missingId;
      }

      id = 2131296712;
      RecyclerView multipleEventRecyclerView = rootView.findViewById(id);
      if (multipleEventRecyclerView == null) {
        break missingId;
      }

      id = 2131296713;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new IncludeLinkEventBinding((LinearLayout) rootView, eventClose, eventReadCkb,
          eventReadLayout, eventReadTv, eventTitle, eventTitleScroll, multipleEventRecyclerView,
          okBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
