/*
 * Binds the activity_ccp layout to typed view references. inflate builds the view tree from the
 * layout and passes its root to bind. bind looks up each required child by id before calling the
 * constructor, so bind never returns a binding with a null child; the first absent id stops the
 * chain and is reported by its resource name. getRoot hands back the top-level ConstraintLayout
 * for use as the screen's content.
 */
package com.quavatro.tenon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.ccp.SideBar;
import com.quavatro.tenon.login.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCcpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ccpRecyclerView;

  @NonNull
  public final XUITextView letterView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final Space statusBarSpace;

  @NonNull
  public final IkTitleBar titleBar;

  public ActivityCcpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ccpRecyclerView, @NonNull XUITextView letterView,
      @NonNull LinearLayout pageHead, @NonNull SideBar sideBar, @NonNull Space statusBarSpace,
      @NonNull IkTitleBar titleBar) {
    this.rootView = rootView;
    this.ccpRecyclerView = ccpRecyclerView;
    this.letterView = letterView;
    this.sideBar = sideBar;
    this.statusBarSpace = statusBarSpace;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached, so placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is given it only supplies layout params, and
    // attaching happens explicitly below. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ccp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: each lookup that returns null breaks out with id still holding that view's
    // id. This skips the constructor and falls through to the throw below. Lookups run in this
    // order, so if both the list and the title bar are missing, only the list's id is named.
    missingId: {
      id = R.id.ccpRecyclerView;
      RecyclerView ccpRecyclerView = rootView.findViewById(id);
      if (ccpRecyclerView == null) {
        break missingId;
      }

      id = R.id.letterView;
      XUITextView letterView = rootView.findViewById(id);
      if (letterView == null) {
        break missingId;
      }

      id = R.id.pageHead;
      LinearLayout pageHead = rootView.findViewById(id);
      if (pageHead == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.statusBarSpace;
      Space statusBarSpace = rootView.findViewById(id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.titleBar;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityCcpBinding((ConstraintLayout) rootView, ccpRecyclerView, letterView,
          pageHead, sideBar, statusBarSpace, titleBar);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
