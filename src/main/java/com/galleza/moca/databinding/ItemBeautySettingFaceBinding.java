/*
 * Binds the item_beauty_setting_face layout, rooted at a ConstraintLayout. bind requires only one
 * text view. The constructor stores it and, without checking, looks up six more views by id: four
 * seek bars, a recycler view and a text view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemBeautySettingFaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.SeekBar eyeEnlargeSeekBar;
  public final android.widget.SeekBar faceThinSeekBar;
  public final androidx.recyclerview.widget.RecyclerView horizontalRecyclerView;
  public final android.widget.SeekBar smoothSeekBar;
  public final android.widget.TextView tvFaceLevel;
  public final android.widget.SeekBar whiteSeekBar;

  public ItemBeautySettingFaceBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView text) {
    // findViewById yields null for any of these ids that is absent from the tree, and construction
    // carries on regardless. Each of the six fields may therefore be null, even though text is
    // guaranteed by bind.
    this.eyeEnlargeSeekBar = rootView.findViewById(com.galleza.moca.R.id.eyeEnlargeSeekBar);
    this.faceThinSeekBar = rootView.findViewById(com.galleza.moca.R.id.faceThinSeekBar);
    this.horizontalRecyclerView = rootView.findViewById(com.galleza.moca.R.id.horizontalRecyclerView);
    this.smoothSeekBar = rootView.findViewById(com.galleza.moca.R.id.smoothSeekBar);
    this.tvFaceLevel = rootView.findViewById(com.galleza.moca.R.id.tvFaceLevel);
    this.whiteSeekBar = rootView.findViewById(com.galleza.moca.R.id.whiteSeekBar);
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautySettingFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautySettingFaceBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_beauty_setting_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautySettingFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // With a single required view, any failure in bind names the resource for 2131297767.
      id = 2131297767;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemBeautySettingFaceBinding((ConstraintLayout) rootView, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
