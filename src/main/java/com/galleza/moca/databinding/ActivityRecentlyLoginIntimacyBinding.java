/*
 * Binds the views of the activity_recently_login_intimacy layout to typed fields. bind requires
 * three views: the fragment container, the space and the title bar. The constructor also looks up
 * the status-bar space on the root without checking it. Callers obtain an instance through inflate
 * or bind and use getRoot() as the content view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.MessageTitleBar;

public final class ActivityRecentlyLoginIntimacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final MessageTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.Space statusBarSpace;

  public ActivityRecentlyLoginIntimacyBinding(@NonNull LinearLayout root,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Space space,
      @NonNull MessageTitleBar titleBar) {
    // If the layout has no statusBarSpace id, this field is null, and no exception is thrown.
    this.statusBarSpace = root.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.root = root;
    this.space = space;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecentlyLoginIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyLoginIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, and addView runs only when attachToParent is true. A null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_recently_login_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyLoginIntimacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fragmentContainer, space, title_bar. The first null result jumps to
    // the error path with id naming that view.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
      if (fragmentContainer == null) {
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

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityRecentlyLoginIntimacyBinding((LinearLayout) rootView, fragmentContainer,
          space, titleBar);
    }
    // The id is converted to its resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
