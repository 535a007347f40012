/*
 * Binds a view tree that is already inflated: no inflate method is offered, so the caller inflates
 * and passes the root to bind. bind requires eight ids, from close_image through empty_task_desc,
 * and throws a NullPointerException naming the first one absent. Only the root is kept, as a plain
 * View.
 */
package com.galleza.moca.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class FloatLinkEventBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Arguments follow bind's lookup order; the last one is the view found under empty_task_desc.
   */
  public FloatLinkEventBinding(@NonNull View rootView, @NonNull ImageView closeImage,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout linkWindowLayout,
      @NonNull TextView textView33, @NonNull TextView textView, @NonNull ScrollView link_scroll,
      @NonNull RecyclerView tasksList, @NonNull TextView emptyText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No cast is applied to the root, so any View type passes, but each child lookup still needs its
   * exact widget class, such as RecyclerView for tasks_list, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static FloatLinkEventBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.link_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.link_window_layout;
      ConstraintLayout linkWindowLayout = rootView.findViewById(id);
      if (linkWindowLayout == null) {
        break missingId;
      }

      id = R.id.text33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.text34;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.link_scroll;
      ScrollView link_scroll = rootView.findViewById(id);
      if (link_scroll == null) {
        break missingId;
      }

      id = R.id.tasks_list;
      RecyclerView tasksList = rootView.findViewById(id);
      if (tasksList == null) {
        break missingId;
      }

      // The local name differs from the constructor parameter it fills; the constructor matches
      // its arguments by position.
      id = R.id.empty_task_desc;
      TextView emptyTaskDesc = rootView.findViewById(id);
      if (emptyTaskDesc == null) {
        break missingId;
      }

      return new FloatLinkEventBinding(rootView, closeImage, iconImage, linkWindowLayout,
          textView33, textView, link_scroll, tasksList, emptyTaskDesc);
    }
    // id holds the failing lookup's value, so the message names exactly one of the eight ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
