/*
 * Binds message_list_outgoging_gift, a ConstraintLayout root with six required children. The
 * lookups and parameters match MessageListIncomingGiftBinding, but a different layout is inflated.
 * inflate creates the layout, attaches it itself when asked, and calls bind. bind checks the
 * children in declaration order and throws a NullPointerException with the resource name of the
 * first one absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListOutgogingGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MessageListOutgogingGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContinueIcon, @NonNull TextView tvNumber, @NonNull TextView tvTimes,
      @NonNull Space vGiftContinueSpace, @NonNull SafetySimpleDraweeView vImgGiftImage,
      @NonNull TextView vTxtMessageDesc) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListOutgogingGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListOutgogingGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures inflate returns this gift row, not the parent, for bind to search
    // and cast.
    View root = inflater.inflate(R.layout.message_list_outgoging_gift, parent, false);
    // Attaching is done here instead, and it throws a NullPointerException if attachToParent is
    // true but no parent was given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListOutgogingGiftBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message names the failing one; if every child is present the
    // value is never read.
    int id;
    missingId: {
      id = R.id.iv_continue_icon;
      ImageView ivContinueIcon = rootView.findViewById(R.id.iv_continue_icon);
      if (ivContinueIcon == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = rootView.findViewById(R.id.tv_times);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.vGiftContinueSpace;
      Space vGiftContinueSpace = rootView.findViewById(R.id.vGiftContinueSpace);
      if (vGiftContinueSpace == null) {
        break missingId;
      }

      id = R.id.vImgGiftImage;
      SafetySimpleDraweeView vImgGiftImage = rootView.findViewById(R.id.vImgGiftImage);
      if (vImgGiftImage == null) {
        break missingId;
      }

      id = R.id.vTxtMessageDesc;
      TextView vTxtMessageDesc = rootView.findViewById(R.id.vTxtMessageDesc);
      if (vTxtMessageDesc == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then throws
      // ClassCastException at this cast.
      return new MessageListOutgogingGiftBinding((ConstraintLayout) rootView, ivContinueIcon,
          tvNumber, tvTimes, vGiftContinueSpace, vImgGiftImage, vTxtMessageDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
