/*
 * Wraps the view_first_chat layout, a LinearLayout root containing a content layout, a recycler
 * view and a title text. inflate builds the layout, optionally attaches it, and passes the root to
 * bind. bind checks the children, reusing the root itself as the parent layout. The binding stores
 * only the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class ViewFirstChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every argument besides rootView is checked by bind but not stored; parentLayout is the same
   * object as rootView.
   */
  public ViewFirstChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView contentRecyclerView,
      @NonNull LinearLayout parentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFirstChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFirstChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_first_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFirstChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.first_chat_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Runs only after first_chat_content was found, so the error names content_recycler_view
      // only when it alone is missing among the first two.
      id = R.id.content_recycler_view;
      RecyclerView contentRecyclerView = rootView.findViewById(id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the parent layout is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here, before the title is checked.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.first_chat_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewFirstChatBinding((LinearLayout) rootView, contentLayout, contentRecyclerView,
          parentLayout, titleText);
    }
    // id keeps its last assigned value, so the cast step never changes which id a later failure
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
