/*
 * Binds the include_message_tab layout, whose root is a ConstraintLayout. bind requires eight
 * children, checked one after another, and passes them with the root to the constructor. The
 * constructor also looks up nine more views by id and does not check them. inflate builds the view
 * tree and always goes through bind, so a binding from either path has passed the same
 * required-view checks.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class IncludeMessageTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.galleza.moca.view.ListEmptyView empty;
  public final com.galleza.moca.view.ListEmptyView messageEmptyView;
  public final androidx.recyclerview.widget.RecyclerView messageRecyclerView;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout messageSmartRefreshLayout;
  public final android.widget.ImageView onlyOnlineNotify;
  public final android.widget.ImageView sortArrow;
  public final androidx.constraintlayout.widget.ConstraintLayout sortRoot;
  public final android.widget.TextView sortSelect;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout srl;

  public IncludeMessageTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView nameText,
      @NonNull ImageView imageView, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText) {
    // Each optional lookup here searches the whole tree under the root and yields null if the id
    // is absent; unlike the required views, a null here does not stop construction.
    this.empty = rootView.findViewById(com.galleza.moca.R.id.empty);
    this.messageEmptyView = rootView.findViewById(com.galleza.moca.R.id.messageEmptyView);
    this.messageRecyclerView = rootView.findViewById(com.galleza.moca.R.id.messageRecyclerView);
    this.messageSmartRefreshLayout = rootView.findViewById(com.galleza.moca.R.id.messageSmartRefreshLayout);
    this.onlyOnlineNotify = rootView.findViewById(com.galleza.moca.R.id.onlyOnlineNotify);
    this.sortArrow = rootView.findViewById(com.galleza.moca.R.id.sortArrow);
    this.sortRoot = rootView.findViewById(com.galleza.moca.R.id.sortRoot);
    this.sortSelect = rootView.findViewById(com.galleza.moca.R.id.sortSelect);
    this.srl = rootView.findViewById(com.galleza.moca.R.id.srl);
    // The required views arrive already checked for null by bind, so these assignments keep the
    // @NonNull promise on the fields when the binding is built through bind.
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.imageView = imageView;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the view that a caller places on screen.
    return rootView;
  }

  @NonNull
  public static IncludeMessageTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMessageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_message_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMessageTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order written. For example, if refreshLayout is present but nameText is
      // missing, the break leaves id at 2131297344 and the message names that resource.
      id = 2131297185;
      ListEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131297233;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297234;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297344;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297345;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297570;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131297571;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297572;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new IncludeMessageTabBinding((ConstraintLayout) rootView, emptyView, recyclerView,
          refreshLayout, nameText, imageView, badgeImage, contentLayout, titleText);
    }
    // getResourceName maps the id held at the break to its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
