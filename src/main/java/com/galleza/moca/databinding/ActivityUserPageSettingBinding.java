/*
 * Binds the activity_user_page_setting layout. inflate builds the tree unattached, adds it to the
 * parent when asked, and passes it to bind. bind resolves eleven required children by id and stops
 * at the first absent one with a NullPointerException naming it. The constructor then looks up
 * eleven more views directly on the root. Those lookups are unchecked, so each of those fields is
 * null when the layout has no view with that id.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.view.XUIButton;
import com.galleza.common.ui.xui.view.XUITextView;
import com.galleza.moca.R;
import com.galleza.moca.UserSettingBar;

public final class ActivityUserPageSettingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout customerServiceLayout;

  public final LinearLayout languageLayout;

  public final TextView logoutText;

  /**
   * Holds an XUIButton, found under the logout_text_view id.
   */
  public final XUIButton logoutTextView;

  /**
   * Found under the title_bar_space id, so the layout must give this Space that id.
   */
  public final Space pageSettingSpace;

  /**
   * Found under the title_bar id and must be a UserSettingBar.
   */
  public final UserSettingBar pageSettingSwitch;

  public final LinearLayout pageSettingTitleLayout;

  public final LinearLayout rebirthLayout;

  public final XUITextView rebirthTextView;

  public final LinearLayout secondItemLayout;

  public final LinearLayout zoneSwitchLayout;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View appLanguageSetting;
  public final android.widget.ImageView beautySetting;
  public final com.galleza.moca.UserSettingBar settingBar;
  public final android.widget.TextView settingVersionCode;
  public final android.view.View settingVersionUpdate;
  public final android.widget.Space statusBarSpace;
  public final android.view.View userPageAboutUs;
  public final android.view.View userPageBlockList;
  public final android.view.View userPageLogout;
  public final android.view.View userPageNotifySetting;
  public final android.view.View userPageSideSetting;

  public ActivityUserPageSettingBinding(LinearLayout rootView,
      LinearLayout customerServiceLayout, LinearLayout languageLayout,
      TextView logoutText,
      XUIButton logoutTextView, Space pageSettingSpace,
      UserSettingBar pageSettingSwitch, LinearLayout pageSettingTitleLayout,
      LinearLayout rebirthLayout, XUITextView rebirthTextView,
      LinearLayout secondItemLayout, LinearLayout zoneSwitchLayout) {
    // These lookups use the root passed in, so they do not depend on the field assignments that
    // follow. findViewById returns null for an id the tree lacks, and nothing here checks the
    // result.
    this.appLanguageSetting = rootView.findViewById(com.galleza.moca.R.id.appLanguageSetting);
    // The generic lookup casts on assignment, so a view with this id that is not an ImageView
    // throws ClassCastException here.
    this.beautySetting = rootView.findViewById(com.galleza.moca.R.id.beautySetting);
    this.settingBar = rootView.findViewById(com.galleza.moca.R.id.settingBar);
    this.settingVersionCode = rootView.findViewById(com.galleza.moca.R.id.settingVersionCode);
    this.settingVersionUpdate = rootView.findViewById(com.galleza.moca.R.id.settingVersionUpdate);
    this.statusBarSpace = rootView.findViewById(com.galleza.moca.R.id.statusBarSpace);
    this.userPageAboutUs = rootView.findViewById(com.galleza.moca.R.id.userPageAboutUs);
    this.userPageBlockList = rootView.findViewById(com.galleza.moca.R.id.userPageBlockList);
    this.userPageLogout = rootView.findViewById(com.galleza.moca.R.id.userPageLogout);
    this.userPageNotifySetting = rootView.findViewById(com.galleza.moca.R.id.userPageNotifySetting);
    this.userPageSideSetting = rootView.findViewById(com.galleza.moca.R.id.userPageSideSetting);
    this.rootView = rootView;
    this.customerServiceLayout = customerServiceLayout;
    this.languageLayout = languageLayout;
    this.logoutText = logoutText;
    this.logoutTextView = logoutTextView;
    this.pageSettingSpace = pageSettingSpace;
    this.pageSettingSwitch = pageSettingSwitch;
    this.pageSettingTitleLayout = pageSettingTitleLayout;
    this.rebirthLayout = rebirthLayout;
    this.rebirthTextView = rebirthTextView;
    this.secondItemLayout = secondItemLayout;
    this.zoneSwitchLayout = zoneSwitchLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityUserPageSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserPageSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself, which bind then checks and wraps.
    View root = inflater.inflate(R.layout.activity_user_page_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserPageSettingBinding bind(View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checks run in the order below, so the error names only the first absent id. For example,
      // if both language_layout and rebirth_layout are missing, only language_layout is reported.
      LinearLayout customerServiceLayout = rootView.findViewById(R.id.customer_service_layout);
      if (customerServiceLayout == null) {
        id = R.id.customer_service_layout;
        break missingId;
      }
      LinearLayout languageLayout = rootView.findViewById(R.id.language_layout);
      if (languageLayout == null) {
        id = R.id.language_layout;
        break missingId;
      }
      TextView logoutText = rootView.findViewById(R.id.logout_text);
      if (logoutText == null) {
        id = R.id.logout_text;
        break missingId;
      }
      XUIButton logoutTextView = rootView.findViewById(R.id.logout_text_view);
      if (logoutTextView == null) {
        id = R.id.logout_text_view;
        break missingId;
      }
      // The space and the switch are located by the title bar ids, not by ids matching their field
      // names.
      Space pageSettingSpace = rootView.findViewById(R.id.title_bar_space);
      if (pageSettingSpace == null) {
        id = R.id.title_bar_space;
        break missingId;
      }
      // A view under title_bar that is not a UserSettingBar throws ClassCastException instead of
      // the missing-view error.
      UserSettingBar pageSettingSwitch = rootView.findViewById(R.id.title_bar);
      if (pageSettingSwitch == null) {
        id = R.id.title_bar;
        break missingId;
      }
      LinearLayout pageSettingTitleLayout = rootView.findViewById(R.id.page_setting_title_layout);
      if (pageSettingTitleLayout == null) {
        id = R.id.page_setting_title_layout;
        break missingId;
      }
      LinearLayout rebirthLayout = rootView.findViewById(R.id.rebirth_layout);
      if (rebirthLayout == null) {
        id = R.id.rebirth_layout;
        break missingId;
      }
      XUITextView rebirthTextView = rootView.findViewById(R.id.rebirth_text_view);
      if (rebirthTextView == null) {
        id = R.id.rebirth_text_view;
        break missingId;
      }
      LinearLayout secondItemLayout = rootView.findViewById(R.id.second_item_layout);
      if (secondItemLayout == null) {
        id = R.id.second_item_layout;
        break missingId;
      }
      LinearLayout zoneSwitchLayout = rootView.findViewById(R.id.zone_switch_layout);
      if (zoneSwitchLayout == null) {
        id = R.id.zone_switch_layout;
        break missingId;
      }
      // Reached only when all eleven children exist. The cast needs a LinearLayout root, and the
      // constructor resolves the other eleven views at this point.
      return new ActivityUserPageSettingBinding((LinearLayout) rootView, customerServiceLayout,
          languageLayout, logoutText, logoutTextView, pageSettingSpace,
          pageSettingSwitch, pageSettingTitleLayout, rebirthLayout, rebirthTextView,
          secondItemLayout, zoneSwitchLayout);
    }
    // The numeric id is converted to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
