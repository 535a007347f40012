/*
 * Binds the dialog_user_charge layout, which scrolls inside a NestedScrollView root, to typed
 * fields. bind checks ten required views in a fixed order and then calls the constructor. The
 * constructor stores nine of those arguments and also looks up eight optional views by id. inflate
 * always builds through bind, and a missing required view stops binding with an exception that
 * names its resource. The optional fields can be null; the required ones never are once bind
 * returns.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.galleza.moca.user.ui.indicator.CirclePageIndicator;

public final class DialogUserChargeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView ckeckWhy;

  @NonNull
  public final ConstraintLayout firstPayLayout;

  @NonNull
  public final TextView providePayDesc;

  @NonNull
  public final CirclePageIndicator providePayIndicator;

  @NonNull
  public final RecyclerView providePayRv;

  @NonNull
  public final ConstraintLayout secondPayLayout;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView payAdvice;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View charge;
  public final androidx.constraintlayout.widget.ConstraintLayout clGooglePay;
  public final androidx.constraintlayout.widget.ConstraintLayout clOtherPay;
  public final android.widget.TextView goldCount;
  /**
   * indicator and recyclerView are separate lookups by their own ids, apart from
   * providePayIndicator and providePayRv. They can be null while the required ones are present.
   */
  public final CirclePageIndicator indicator;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView tvContinueVideoTips;
  public final android.widget.TextView tvOtherDiscount;

  /**
   * The parameters run ckeckWhy, providePayRv, firstPayLayout, which differs from the order the
   * fields are declared in. bind has to pass its arguments in this parameter order.
   */
  public DialogUserChargeBinding(@NonNull NestedScrollView rootView, @NonNull TextView ckeckWhy,
      @NonNull RecyclerView providePayRv, @NonNull ConstraintLayout firstPayLayout,
      @NonNull ConstraintLayout secondPayLayout, @NonNull TextView expand,
      @NonNull TextView providePayDesc, @NonNull CirclePageIndicator providePayIndicator,
      @NonNull LinearLayout orderWanner, @NonNull TextView pay, @NonNull TextView payAdvice) {
    this.charge = rootView.findViewById(com.galleza.moca.R.id.charge);
    // Assigning to a ConstraintLayout field casts the found view. A view of another class under
    // clGooglePay or clOtherPay throws ClassCastException, while an absent one just leaves the
    // field null.
    this.clGooglePay = rootView.findViewById(com.galleza.moca.R.id.clGooglePay);
    this.clOtherPay = rootView.findViewById(com.galleza.moca.R.id.clOtherPay);
    this.goldCount = rootView.findViewById(com.galleza.moca.R.id.goldCount);
    this.indicator = rootView.findViewById(com.galleza.moca.R.id.indicator);
    this.recyclerView = rootView.findViewById(com.galleza.moca.R.id.recyclerView);
    this.tvContinueVideoTips = rootView.findViewById(com.galleza.moca.R.id.tvContinueVideoTips);
    this.tvOtherDiscount = rootView.findViewById(com.galleza.moca.R.id.tvOtherDiscount);
    this.rootView = rootView;
    this.ckeckWhy = ckeckWhy;
    this.providePayRv = providePayRv;
    this.firstPayLayout = firstPayLayout;
    this.secondPayLayout = secondPayLayout;
    this.providePayDesc = providePayDesc;
    this.providePayIndicator = providePayIndicator;
    this.pay = pay;
    this.payAdvice = payAdvice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params; attaching is left to addView and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_user_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserChargeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The checks follow the constructor's parameter order, and the first null ends the block
      // with id pointing at that view.
      id = R.id.ckeck_why;
      TextView ckeckWhy = rootView.findViewById(id);
      if (ckeckWhy == null) {
        break missingId;
      }

      id = R.id.provide_pay_rv;
      RecyclerView providePayRv = rootView.findViewById(id);
      if (providePayRv == null) {
        break missingId;
      }

      id = R.id.first_pay_layout;
      ConstraintLayout firstPayLayout = rootView.findViewById(id);
      if (firstPayLayout == null) {
        break missingId;
      }

      id = R.id.second_pay_layout;
      ConstraintLayout secondPayLayout = rootView.findViewById(id);
      if (secondPayLayout == null) {
        break missingId;
      }

      id = R.id.expand;
      TextView expand = rootView.findViewById(id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.provide_pay_desc;
      TextView providePayDesc = rootView.findViewById(id);
      if (providePayDesc == null) {
        break missingId;
      }

      id = R.id.provide_pay_indicator;
      CirclePageIndicator providePayIndicator = rootView.findViewById(id);
      if (providePayIndicator == null) {
        break missingId;
      }

      id = R.id.order_wanner;
      LinearLayout orderWanner = rootView.findViewById(id);
      if (orderWanner == null) {
        break missingId;
      }

      id = R.id.pay;
      TextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_advice;
      TextView payAdvice = rootView.findViewById(id);
      if (payAdvice == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new DialogUserChargeBinding((NestedScrollView) rootView, ckeckWhy, providePayRv,
          firstPayLayout, secondPayLayout, expand, providePayDesc, providePayIndicator, orderWanner,
          pay, payAdvice);
    }
    // For example, if only pay_advice is absent, every earlier lookup succeeds and id is left as
    // R.id.pay_advice. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
