/*
 * Binds message_list_light_greet, whose root must be a RelativeLayout holding two
 * SafetySimpleDraweeViews and two TextViews. inflate creates the layout, attaches it only on
 * request, and defers to bind. bind looks the children up in order and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class MessageListLightGreetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public MessageListLightGreetBinding(@NonNull RelativeLayout rootView,
      @NonNull SafetySimpleDraweeView imgHeadBg, @NonNull SafetySimpleDraweeView imgUserPhoto,
      @NonNull TextView tvPromoteMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListLightGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListLightGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own RelativeLayout, which bind casts.
    // Passing true would return the parent, and the cast at the end of bind could fail.
    View root = inflater.inflate(R.layout.message_list_light_greet, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListLightGreetBinding bind(@NonNull View rootView) {
    // The id of the current lookup, kept outside the labeled block so that the throw after it can
    // name the view that broke the chain.
    int id;
    missingId: {
      id = R.id.imgHeadBg;
      SafetySimpleDraweeView imgHeadBg = rootView.findViewById(R.id.imgHeadBg);
      if (imgHeadBg == null) {
        break missingId;
      }

      id = R.id.imgUserPhoto;
      SafetySimpleDraweeView imgUserPhoto = rootView.findViewById(R.id.imgUserPhoto);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvPromoteMsg;
      TextView tvPromoteMsg = rootView.findViewById(R.id.tvPromoteMsg);
      if (tvPromoteMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups, so a root that is not a RelativeLayout shows up
      // as ClassCastException rather than a missing-view error.
      return new MessageListLightGreetBinding((RelativeLayout) rootView, imgHeadBg, imgUserPhoto,
          tvPromoteMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
