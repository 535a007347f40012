/*
 * Binds the views of the fragment_user_charge layout, whose root is a NestedScrollView, to typed
 * final fields. bind looks up fourteen required views in a fixed order and stops at the first
 * missing one with a NullPointerException naming it. Otherwise it hands all of them by position to
 * the constructor. The constructor stores nine of them as @NonNull fields. It also fills eight
 * more fields through its own lookups, which may be null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galleza.moca.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserChargeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstLine;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View charge;
  public final androidx.constraintlayout.widget.ConstraintLayout clGooglePay;
  public final androidx.constraintlayout.widget.ConstraintLayout clOtherPay;
  public final android.widget.ImageView firstImage;
  public final android.widget.TextView goldCount;
  public final android.widget.Space statusBarSpace;
  public final android.widget.TextView thirdText;
  public final android.widget.TextView tvOtherDiscount;

  /**
   * bind passes the arguments by position, and six of them are TextViews: labelText,
   * firstLabelText, firstText, tipText, titleText and typeText. Reordering parameters without
   * updating bind therefore binds the wrong text silently. firstLabelText, secondLine,
   * priceLayout, typeLayout and tipText are only checked for presence and are not stored.
   */
  public FragmentUserChargeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView labelText, @NonNull RecyclerView recyclerView,
      @NonNull TextView firstLabelText, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView firstText,
      @NonNull ImageView firstLine, @NonNull ImageView secondLine,
      @NonNull LinearLayout priceLayout, @NonNull ConstraintLayout typeLayout,
      @NonNull Space space, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull TextView typeText) {
    // Each of these eight fields is null when the layout has no view with that id. firstImage and
    // statusBarSpace are separate lookups from the required firstText and space.
    this.charge = rootView.findViewById(com.galleza.moca.R.id.charge);
    this.clGooglePay = rootView.findViewById(com.galleza.moca.R.id.clGooglePay);
    this.clOtherPay = rootView.findViewById(com.galleza.moca.R.id.clOtherPay);
    this.firstImage = rootView.findViewById(com.galleza.moca.R.id.firstImage);
    this.goldCount = rootView.findViewById(com.galleza.moca.R.id.goldCount);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.thirdText = rootView.findViewById(com.galleza.moca.R.id.thirdText);
    this.tvOtherDiscount = rootView.findViewById(com.galleza.moca.R.id.tvOtherDiscount);
    this.rootView = rootView;
    this.labelText = labelText;
    // recyclerView, contentLayout and titleText hold the views bind found under
    // chargeRecyclerView, chargeContentLayout and chargeTitleText.
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.firstText = firstText;
    this.firstLine = firstLine;
    this.space = space;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind runs on it directly; addView attaches it only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_user_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserChargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.labelText;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.chargeRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.firstLabelText;
      TextView firstLabelText = rootView.findViewById(id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = R.id.chargeContentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstLine;
      ImageView firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.secondLine;
      ImageView secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      ConstraintLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.chargeTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView. A root of another type throws a
      // ClassCastException only after all fourteen lookups have succeeded.
      return new FragmentUserChargeBinding((NestedScrollView) rootView, labelText, recyclerView,
          firstLabelText, contentLayout, containerLayout, firstText, firstLine, secondLine,
          priceLayout, typeLayout, space, tipText, titleText, typeText);
    }
    // Reached only by a break, with id set to the missing view's id; its resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
