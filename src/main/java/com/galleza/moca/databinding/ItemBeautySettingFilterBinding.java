/*
 * Binds the item_beauty_setting_filter layout, rooted at a ConstraintLayout. bind requires an
 * image, a name and a description, in that order, and stops at the first one missing. The
 * constructor keeps those three and also looks up six optional views by id; one of them,
 * seeBarGroup, is typed as a plain View.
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
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ItemBeautySettingFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafetySimpleDraweeView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView filterImage;
  public final android.widget.TextView filterName;
  public final android.widget.TextView filterProgress;
  public final androidx.recyclerview.widget.RecyclerView horizontalRecyclerView;
  public final android.widget.SeekBar levelSeekBar;
  public final android.view.View seeBarGroup;

  public ItemBeautySettingFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafetySimpleDraweeView image, @NonNull TextView name,
      @NonNull TextView description) {
    // Each of these six lookups returns null when its id is absent, and none is checked. Callers
    // of filterImage, levelSeekBar and the rest can therefore get null, while image, name and
    // description cannot.
    this.filterImage = rootView.findViewById(com.galleza.moca.R.id.filterImage);
    this.filterName = rootView.findViewById(com.galleza.moca.R.id.filterName);
    this.filterProgress = rootView.findViewById(com.galleza.moca.R.id.filterProgress);
    this.horizontalRecyclerView = rootView.findViewById(com.galleza.moca.R.id.horizontalRecyclerView);
    this.levelSeekBar = rootView.findViewById(com.galleza.moca.R.id.levelSeekBar);
    this.seeBarGroup = rootView.findViewById(com.galleza.moca.R.id.seeBarGroup);
    // The three required fields are stored as passed; they are non-null only because bind checked
    // them before calling this constructor.
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautySettingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautySettingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView below rather than through the inflater, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_beauty_setting_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautySettingFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296738;
      SafetySimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Checked only after the image. With the image present and this text absent, the message
      // reports id 2131296739.
      id = 2131296739;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = 2131296740;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root.
      return new ItemBeautySettingFilterBinding((ConstraintLayout) rootView, image, name,
          description);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
