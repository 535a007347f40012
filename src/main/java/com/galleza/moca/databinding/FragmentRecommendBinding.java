/*
 * Binds the views of the fragment_recommend layout, whose root is a RelativeLayout, to typed final
 * fields. inflate inflates the layout and passes the root to bind. bind looks up fourteen required
 * views in a fixed order, throws on the first one missing, and passes them by position to the
 * constructor. The constructor keeps most of those views as @NonNull fields. It also fills five
 * more fields through direct lookups that can yield null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.R;
import com.galleza.moca.view.ListEmptyView;
import com.galleza.moca.view.WaringTipView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ListEmptyView emptyView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final SafetySimpleDraweeView firstPhoto;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final SafetySimpleDraweeView secondPhoto;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SafetySimpleDraweeView thirdPhoto;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WaringTipView tipView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView ivFree;
  public final android.widget.ImageView loadingView;
  public final androidx.constraintlayout.widget.ConstraintLayout startMatchButton;
  public final android.widget.TextView titleBar;
  public final com.galleza.moca.view.WaringTipView waringView;

  /**
   * The arguments must come in the order bind passes them. Several share a type (three ImageViews,
   * three SafetySimpleDraweeViews, two TextViews and three RelativeLayouts counting rootView), so
   * a swap still compiles and silently binds the wrong view. thirdImage, showLayout, rootLayout
   * and titleText2 are taken but stored in no field.
   */
  public FragmentRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ListEmptyView emptyView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull SafetySimpleDraweeView firstPhoto,
      @NonNull SafetySimpleDraweeView secondPhoto, @NonNull SafetySimpleDraweeView thirdPhoto,
      @NonNull TextView titleText, @NonNull ImageView thirdImage,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout showLayout, @NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText2,
      @NonNull WaringTipView tipView) {
    // Each of these five lookups returns null when the layout lacks that id, so these fields may
    // be null. titleBar reads R.id.titleBar, the same id bind used for titleText2, so both name
    // one TextView.
    this.ivFree = rootView.findViewById(com.galleza.moca.R.id.ivFree);
    this.loadingView = rootView.findViewById(com.galleza.moca.R.id.loadingView);
    // The field is named startMatchButton, but it is read from the id start_match_button.
    this.startMatchButton = rootView.findViewById(com.galleza.moca.R.id.start_match_button);
    this.titleBar = rootView.findViewById(com.galleza.moca.R.id.titleBar);
    this.waringView = rootView.findViewById(com.galleza.moca.R.id.waringView);
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.firstImage = firstImage;
    this.firstPhoto = firstPhoto;
    this.secondImage = secondImage;
    this.secondPhoto = secondPhoto;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.thirdPhoto = thirdPhoto;
    // The titleText field comes from the view found under R.id.titleText, not from the titleText2
    // argument found under R.id.titleBar.
    this.titleText = titleText;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so bind works on the layout's own root;
    // addView then attaches it and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      ListEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.firstPhoto;
      SafetySimpleDraweeView firstPhoto = rootView.findViewById(id);
      if (firstPhoto == null) {
        break missingId;
      }

      id = R.id.secondPhoto;
      SafetySimpleDraweeView secondPhoto = rootView.findViewById(id);
      if (secondPhoto == null) {
        break missingId;
      }

      id = R.id.thirdPhoto;
      SafetySimpleDraweeView thirdPhoto = rootView.findViewById(id);
      if (thirdPhoto == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      // The list is looked up under recommendRecyclerView and kept as the recyclerView field, so
      // there is no lookup under an id named recyclerView.
      id = R.id.recommendRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.showLayout;
      RelativeLayout showLayout = rootView.findViewById(id);
      if (showLayout == null) {
        break missingId;
      }

      // rootLayout is the root itself cast, not a lookup, so it needs no null check. The same
      // object is also passed as the first constructor argument.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // This view is passed on as titleText2, while the titleText field keeps the view found under
      // R.id.titleText.
      id = R.id.titleBar;
      TextView titleText2 = rootView.findViewById(id);
      if (titleText2 == null) {
        break missingId;
      }

      id = R.id.tipView;
      WaringTipView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      return new FragmentRecommendBinding((RelativeLayout) rootView, emptyView, firstImage,
          secondImage, firstPhoto, secondPhoto, thirdPhoto, titleText, thirdImage, recyclerView,
          refreshLayout, showLayout, rootLayout, contentLayout, titleText2, tipView);
    }
    // id still holds the id that failed, since each step sets id before its lookup and breaks
    // right after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
