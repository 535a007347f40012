/*
 * Binds the item_black_list layout, rooted at a ConstraintLayout. bind requires an image and a
 * name text, found in that order, and throws naming the first missing id. The constructor stores
 * them and also looks up eight optional views by id with no null check; these include a refresh
 * layout, a recycler view, an empty view and a Space.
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

public final class ItemBlackListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafetySimpleDraweeView image;

  @NonNull
  public final TextView name;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView avatarView;
  public final com.galleza.moca.view.ListEmptyView blackListEmptyView;
  public final android.widget.TextView blackListName;
  public final androidx.recyclerview.widget.RecyclerView blackListRecyclerview;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout blackListSmartrefreshlayout;
  public final android.widget.FrameLayout flBlackList;
  public final com.galleza.moca.UserSettingBar settingBar;
  public final android.widget.Space statusBarSpace;

  public ItemBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafetySimpleDraweeView image, @NonNull TextView name) {
    // findViewById gives null for any id not present under the root, so each of these eight fields
    // may be null even after bind succeeds; only image and name are checked.
    this.avatarView = rootView.findViewById(com.galleza.moca.R.id.avatarView);
    this.blackListEmptyView = rootView.findViewById(com.galleza.moca.R.id.blackListEmptyView);
    this.blackListName = rootView.findViewById(com.galleza.moca.R.id.blackListName);
    this.blackListRecyclerview = rootView.findViewById(com.galleza.moca.R.id.blackListRecyclerview);
    this.blackListSmartrefreshlayout = rootView.findViewById(com.galleza.moca.R.id.blackListSmartrefreshlayout);
    this.flBlackList = rootView.findViewById(com.galleza.moca.R.id.flBlackList);
    this.settingBar = rootView.findViewById(com.galleza.moca.R.id.settingBar);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent calls addView on it,
    // which needs it to be non-null.
    View root = inflater.inflate(R.layout.item_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296441;
      SafetySimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Reached only if the image was found, so a failure here reports id 2131296443.
      id = 2131296443;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a ConstraintLayout.
      return new ItemBlackListBinding((ConstraintLayout) rootView, image, name);
    }
    // getResourceName converts the id left by the break into a resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
