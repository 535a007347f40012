/*
 * Builds a typed holder for the views of one inflated screen layout. bind checks eight views by id
 * in a fixed order and throws on the first one missing. The four frame images are required but not
 * stored, and the other four are kept in fields. The constructor adds four unchecked lookups whose
 * fields may be null. Callers use getRoot as the content view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ActivityCompleteAvatarBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different root type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * bind requires a SafetySimpleDraweeView at this id, and another type fails when the lookup is
   * assigned.
   */
  @NonNull
  public final SafetySimpleDraweeView imageAvatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView back;
  /**
   * Unchecked, so it is null when the layout lacks the id. This differs from the checked
   * imageAvatar field.
   */
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView completeInfoPhoto;
  public final android.widget.TextView tvComplete;
  public final android.widget.TextView tvTip;

  /**
   * imageFrame1 to imageFrame4 must be found for bind to succeed, but they are not stored in any
   * field.
   */
  public ActivityCompleteAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull SafetySimpleDraweeView imageAvatar,
      @NonNull ImageView imageFrame1, @NonNull ImageView imageFrame2,
      @NonNull ImageView imageFrame3, @NonNull ImageView imageFrame4,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    // findViewById returns null rather than throwing on a missing id, so construction always
    // completes.
    this.back = rootView.findViewById(com.galleza.moca.R.id.back);
    this.completeInfoPhoto = rootView.findViewById(com.galleza.moca.R.id.completeInfoPhoto);
    this.tvComplete = rootView.findViewById(com.galleza.moca.R.id.tvComplete);
    this.tvTip = rootView.findViewById(com.galleza.moca.R.id.tvTip);
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.imageAvatar = imageAvatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is left to the addView
    // below.
    View root = inflater.inflate(2131492901, parent, false);
    // The parent must be non-null whenever this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteAvatarBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so a break reports the first missing view. For example, if the
    // avatar and the first two frames are found but the third is not, the message names
    // imageFrame3's id.
    missingId: {
      id = 2131296412;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131296620;
      SafetySimpleDraweeView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = 2131296727;
      ImageView imageFrame1 = rootView.findViewById(id);
      if (imageFrame1 == null) {
        break missingId;
      }

      id = 2131296728;
      ImageView imageFrame2 = rootView.findViewById(id);
      if (imageFrame2 == null) {
        break missingId;
      }

      id = 2131296729;
      ImageView imageFrame3 = rootView.findViewById(id);
      if (imageFrame3 == null) {
        break missingId;
      }

      id = 2131296730;
      ImageView imageFrame4 = rootView.findViewById(id);
      if (imageFrame4 == null) {
        break missingId;
      }

      id = 2131297750;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297812;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the four frame images must
      // stay in sequence.
      return new ActivityCompleteAvatarBinding((LinearLayout) rootView, backgroundImage, imageAvatar,
          imageFrame1, imageFrame2, imageFrame3, imageFrame4, titleText, subtitleText);
    }
    // getResourceName gives the readable name of the failing id, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
