/*
 * Binds a layout rooted at an XUIConstraintLayout that holds two tab groups, a RecyclerView, a
 * NonSwipeableViewPager and several icons and labels. inflate builds the root unattached, adds it
 * to the parent on request and calls bind. bind looks up thirteen views by fixed ids and throws a
 * NullPointerException naming the first one missing. The constructor stores twelve of them as
 * fields and separately looks up eight mediaPick views by their R ids; those eight are not checked
 * and are null when the root lacks them.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.quavatro.ingkee.base.ui.viewpager.NonSwipeableViewPager;

public final class DialogMediaPickBinding implements ViewBinding {
  public final XUIConstraintLayout root;

  public final LinearLayout firstTab;

  public final LinearLayout secondTab;

  public final ImageView firstTabIcon;

  public final ImageView secondTabIcon;

  public final TextView firstTabLabel;

  public final TextView secondTabLabel;

  public final ImageView closeIcon;

  public final RecyclerView mediaList;

  public final TextView titleText;

  public final ImageView backIcon;

  public final NonSwipeableViewPager pager;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.LinearLayout mediaPickAlbumSelectLayout;
  public final android.widget.ImageView mediaPickArrow;
  public final android.widget.ImageView mediaPickBack;
  public final android.widget.TextView mediaPickNext;
  public final android.widget.TextView mediaPickPhoto;
  public final android.widget.ImageView mediaPickPhotoIndicator;
  public final android.widget.TextView mediaPickVideo;
  public final android.widget.ImageView mediaPickVideoIndicator;

  /**
   * Arguments come from bind already checked non-null; a direct call skips those checks, and space
   * and tabGuideline are taken without being stored.
   */
  public DialogMediaPickBinding(XUIConstraintLayout root, LinearLayout firstTab,
      LinearLayout secondTab, ImageView firstTabIcon, ImageView secondTabIcon,
      TextView firstTabLabel, TextView secondTabLabel, ImageView closeIcon, RecyclerView mediaList,
      TextView titleText, ImageView backIcon, NonSwipeableViewPager pager, Space space,
      Guideline tabGuideline) {
    // findViewById searches the whole tree under root and returns the first match or null, so
    // unlike bind these lines never throw for a missing view.
    this.mediaPickAlbumSelectLayout = root.findViewById(com.galleza.moca.R.id.mediaPickAlbumSelectLayout);
    this.mediaPickArrow = root.findViewById(com.galleza.moca.R.id.mediaPickArrow);
    this.mediaPickBack = root.findViewById(com.galleza.moca.R.id.mediaPickBack);
    this.mediaPickNext = root.findViewById(com.galleza.moca.R.id.mediaPickNext);
    this.mediaPickPhoto = root.findViewById(com.galleza.moca.R.id.mediaPickPhoto);
    this.mediaPickPhotoIndicator = root.findViewById(com.galleza.moca.R.id.mediaPickPhotoIndicator);
    this.mediaPickVideo = root.findViewById(com.galleza.moca.R.id.mediaPickVideo);
    this.mediaPickVideoIndicator = root.findViewById(com.galleza.moca.R.id.mediaPickVideoIndicator);
    this.root = root;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.firstTabIcon = firstTabIcon;
    this.secondTabIcon = secondTabIcon;
    this.firstTabLabel = firstTabLabel;
    this.secondTabLabel = secondTabLabel;
    this.closeIcon = closeIcon;
    this.mediaList = mediaList;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.pager = pager;
  }

  @Override
  public XUIConstraintLayout getRoot() {
    return root;
  }

  public static DialogMediaPickBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMediaPickBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; parent, if given, can still supply
    // layout params, and a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(2131493000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMediaPickBinding bind(View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null; for example, with both the pager and
    // the space absent, id is left at the pager's value and only that view is named.
    missingId: {
      id = 2131297158;
      LinearLayout firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }
      id = 2131297159;
      LinearLayout secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }
      id = 2131297160;
      ImageView firstTabIcon = rootView.findViewById(id);
      if (firstTabIcon == null) {
        break missingId;
      }
      id = 2131297161;
      ImageView secondTabIcon = rootView.findViewById(id);
      if (secondTabIcon == null) {
        break missingId;
      }
      id = 2131297165;
      TextView firstTabLabel = rootView.findViewById(id);
      if (firstTabLabel == null) {
        break missingId;
      }
      id = 2131297166;
      TextView secondTabLabel = rootView.findViewById(id);
      if (secondTabLabel == null) {
        break missingId;
      }
      id = 2131297167;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }
      id = 2131297169;
      RecyclerView mediaList = rootView.findViewById(id);
      if (mediaList == null) {
        break missingId;
      }
      id = 2131297176;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131297177;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }
      id = 2131297178;
      NonSwipeableViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }
      // The Space and the Guideline must exist for bind to succeed even though the binding keeps
      // neither.
      id = 2131297614;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }
      id = 2131297698;
      Guideline tabGuideline = rootView.findViewById(id);
      if (tabGuideline == null) {
        break missingId;
      }
      // A root of any class other than XUIConstraintLayout fails this cast with
      // ClassCastException.
      return new DialogMediaPickBinding((XUIConstraintLayout) rootView, firstTab, secondTab, firstTabIcon, secondTabIcon, firstTabLabel, secondTabLabel, closeIcon, mediaList, titleText, backIcon, pager, space, tabGuideline);
    }
    // id holds the value that failed; getResourceName throws Resources.NotFoundException instead
    // if the resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
