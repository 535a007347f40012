/*
 * Binds a message screen whose root is a LinearLayout holding a tab strip, a view pager and badge
 * views. inflate creates the layout detached, optionally adds it to the parent, then calls bind.
 * bind looks up seven views by literal id values in a fixed order and throws a
 * NullPointerException naming the first absent one. headLine and badge are required by those
 * checks but are not stored by the constructor.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout tabs;

  @NonNull
  public final InkeViewPager pager;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final LinearLayout head;

  public FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView headLine,
      @NonNull View badge, @NonNull SmartTabLayout tabs, @NonNull InkeViewPager pager,
      @NonNull LinearLayout badgeLayout, @NonNull ImageView badgeView,
      @NonNull LinearLayout head) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
    this.badgeLayout = badgeLayout;
    this.badgeView = badgeView;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned binding's root is always the inflated
    // LinearLayout and never the parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Ids here are literal ints rather than R fields, so they do not follow changes to the
      // generated resource table. A value that names no view yields null, which ends bind with an
      // exception; one that names a view of another type fails the assignment with
      // ClassCastException.
      id = 2131297239;
      ImageView headLine = rootView.findViewById(id);
      if (headLine == null) {
        break missingId;
      }

      id = 2131297240;
      View badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = 2131297236;
      SmartTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131297238;
      InkeViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = 2131297333;
      LinearLayout badgeLayout = rootView.findViewById(id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = 2131297334;
      ImageView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131297695;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven lookups have succeeded.
      return new FragmentMessageBinding((LinearLayout) rootView, headLine, badge, tabs, pager,
          badgeLayout, badgeView, head);
    }
    // getResourceName maps the literal id back to its resource name, so the message stays readable
    // although the source holds only numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
