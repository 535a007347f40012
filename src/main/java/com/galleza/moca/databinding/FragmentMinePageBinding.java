/*
 * Binds a profile page whose root is a LinearLayout. bind checks twenty-three views by literal id
 * values in a fixed order and throws a NullPointerException naming the first missing one. The
 * constructor keeps nineteen of them, dropping ivAchievement, ivMsgAssistant, ivPk and
 * ivUserLevel, and separately looks up nineteen more by R ids, which stay null when absent.
 * inflate inflates detached and adds the root to the parent only on request, so the binding's root
 * is always the inflated view.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class FragmentMinePageBinding implements ViewBinding {
  /**
   * This field is the bind argument cast to LinearLayout after every check has passed, so a
   * differently typed root throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the only one of the four ImageViews checked by bind that the constructor stores.
   */
  @NonNull
  public final ImageView ivPersonCp;

  @NonNull
  public final RelativeLayout layoutAchievement;

  /**
   * This checked drawee view is never null. ssdUserAvatar below is a separate unchecked lookup of
   * the same type and may be null.
   */
  @NonNull
  public final SafetySimpleDraweeView userIcon;

  /**
   * This field and ivUserVipBadge are typed TextView, so a layout that puts an image view under
   * their ids fails with ClassCastException inside bind.
   */
  @NonNull
  public final TextView ivUserVipLevel;

  @NonNull
  public final TextView ivUserVipBadge;

  @NonNull
  public final TextView mine;

  @NonNull
  public final TextView minePage;

  @NonNull
  public final TextView mineStatus;

  @NonNull
  public final TextView typeStatus;

  @NonNull
  public final RelativeLayout layoutPk;

  /**
   * This is the only ConstraintLayout among bind's checks; all the other containers it checks are
   * RelativeLayouts or LinearLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final RelativeLayout layoutMoney;

  /**
   * money is checked right after layoutMoney. If that id is missing, the exception names the money
   * id, because layoutMoney's lookup has already passed.
   */
  @NonNull
  public final TextView money;

  @NonNull
  public final RelativeLayout layoutMsgAssistant;

  @NonNull
  public final RelativeLayout layoutPersonCp;

  @NonNull
  public final RelativeLayout layoutRentRoom;

  @NonNull
  public final TextView rentRoomAccount;

  /**
   * This is the last container checked. userVipDeadline, checked after it, is the final required
   * view.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView userVipDeadline;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.ImageView ivGender;
  public final android.widget.RelativeLayout rootProfile;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView ssdUserAvatar;
  public final android.widget.TextView tvSignIn;
  public final android.widget.TextView tvUserSign;
  public final android.widget.TextView userAccountGoldNum;
  public final android.widget.TextView userAccountPointNum;
  public final android.widget.TextView userNickName;
  public final android.widget.TextView userNotComplete;
  public final android.widget.RelativeLayout userPageAgency;
  public final androidx.constraintlayout.widget.ConstraintLayout userPageAvatarCl;
  public final android.widget.RelativeLayout userPageEarnings;
  public final android.widget.TextView userPageFeedback;
  public final android.widget.RelativeLayout userPageInvite;
  public final android.widget.RelativeLayout userPagePay;
  public final android.widget.RelativeLayout userPageRecorder;
  public final android.widget.TextView userPageSetting;
  public final android.widget.LinearLayout userPageVerified;
  public final android.widget.TextView userVerifyState;

  public FragmentMinePageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAchievement, @NonNull ImageView ivMsgAssistant,
      @NonNull ImageView ivPersonCp, @NonNull ImageView ivPk,
      @NonNull RelativeLayout layoutAchievement, @NonNull SafetySimpleDraweeView userIcon,
      @NonNull TextView ivUserLevel, @NonNull TextView ivUserVipLevel,
      @NonNull TextView ivUserVipBadge, @NonNull TextView mine, @NonNull TextView minePage,
      @NonNull TextView mineStatus, @NonNull TextView typeStatus,
      @NonNull RelativeLayout layoutPk, @NonNull ConstraintLayout layoutUserInfo,
      @NonNull RelativeLayout layoutMoney, @NonNull TextView money,
      @NonNull RelativeLayout layoutMsgAssistant, @NonNull RelativeLayout layoutPersonCp,
      @NonNull RelativeLayout layoutRentRoom, @NonNull TextView rentRoomAccount,
      @NonNull LinearLayout layoutBottom, @NonNull TextView userVipDeadline) {
    // These nineteen lookups run before any parameter is stored and use R fields, unlike bind's
    // literal ints. Each result may be null, and a mismatched view type throws ClassCastException
    // here in the constructor.
    this.ivGender = rootView.findViewById(com.galleza.moca.R.id.ivGender);
    this.rootProfile = rootView.findViewById(com.galleza.moca.R.id.rootProfile);
    this.ssdUserAvatar = rootView.findViewById(com.galleza.moca.R.id.ssdUserAvatar);
    this.tvSignIn = rootView.findViewById(com.galleza.moca.R.id.tvSignIn);
    this.tvUserSign = rootView.findViewById(com.galleza.moca.R.id.tvUserSign);
    this.userAccountGoldNum = rootView.findViewById(com.galleza.moca.R.id.userAccountGoldNum);
    this.userAccountPointNum = rootView.findViewById(com.galleza.moca.R.id.userAccountPointNum);
    this.userNickName = rootView.findViewById(com.galleza.moca.R.id.userNickName);
    this.userNotComplete = rootView.findViewById(com.galleza.moca.R.id.userNotComplete);
    this.userPageAgency = rootView.findViewById(com.galleza.moca.R.id.userPageAgency);
    // This lookup is typed ConstraintLayout, so if the userPageAvatarCl id is on a view of another
    // type, building the binding fails even though bind's own checks passed.
    this.userPageAvatarCl = rootView.findViewById(com.galleza.moca.R.id.userPageAvatarCl);
    this.userPageEarnings = rootView.findViewById(com.galleza.moca.R.id.userPageEarnings);
    this.userPageFeedback = rootView.findViewById(com.galleza.moca.R.id.userPageFeedback);
    this.userPageInvite = rootView.findViewById(com.galleza.moca.R.id.userPageInvite);
    this.userPagePay = rootView.findViewById(com.galleza.moca.R.id.userPagePay);
    this.userPageRecorder = rootView.findViewById(com.galleza.moca.R.id.userPageRecorder);
    this.userPageSetting = rootView.findViewById(com.galleza.moca.R.id.userPageSetting);
    this.userPageVerified = rootView.findViewById(com.galleza.moca.R.id.userPageVerified);
    this.userVerifyState = rootView.findViewById(com.galleza.moca.R.id.userVerifyState);
    // The four checked views that have no field are received as parameters and discarded at this
    // point.
    this.rootView = rootView;
    this.ivPersonCp = ivPersonCp;
    this.layoutAchievement = layoutAchievement;
    this.userIcon = userIcon;
    this.ivUserVipLevel = ivUserVipLevel;
    this.ivUserVipBadge = ivUserVipBadge;
    this.mine = mine;
    this.minePage = minePage;
    this.mineStatus = mineStatus;
    this.typeStatus = typeStatus;
    this.layoutPk = layoutPk;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutMoney = layoutMoney;
    this.money = money;
    this.layoutMsgAssistant = layoutMsgAssistant;
    this.layoutPersonCp = layoutPersonCp;
    this.layoutRentRoom = layoutRentRoom;
    this.rentRoomAccount = rentRoomAccount;
    this.layoutBottom = layoutBottom;
    this.userVipDeadline = userVipDeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the view is neither attached nor given
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_page, parent, false);
    // parent may be null only when attachToParent is false; otherwise this addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePageBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are literal ints, so they stay fixed even if the resource table changes. A value that
      // matches no view ends bind through the break, and a value that matches a view of the wrong
      // type throws ClassCastException at this assignment.
      id = 2131296920;
      ImageView ivAchievement = rootView.findViewById(id);
      if (ivAchievement == null) {
        break missingId;
      }

      id = 2131296933;
      ImageView ivMsgAssistant = rootView.findViewById(id);
      if (ivMsgAssistant == null) {
        break missingId;
      }

      id = 2131296938;
      ImageView ivPersonCp = rootView.findViewById(id);
      if (ivPersonCp == null) {
        break missingId;
      }

      id = 2131296944;
      ImageView ivPk = rootView.findViewById(id);
      if (ivPk == null) {
        break missingId;
      }

      id = 2131297469;
      RelativeLayout layoutAchievement = rootView.findViewById(id);
      if (layoutAchievement == null) {
        break missingId;
      }

      id = 2131297600;
      SafetySimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      // This view is required, so its absence aborts bind, even though the constructor does not
      // keep it.
      id = 2131297765;
      TextView ivUserLevel = rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = 2131297808;
      TextView ivUserVipLevel = rootView.findViewById(id);
      if (ivUserVipLevel == null) {
        break missingId;
      }

      id = 2131297829;
      TextView ivUserVipBadge = rootView.findViewById(id);
      if (ivUserVipBadge == null) {
        break missingId;
      }

      id = 2131297884;
      TextView mine = rootView.findViewById(id);
      if (mine == null) {
        break missingId;
      }

      id = 2131297885;
      TextView minePage = rootView.findViewById(id);
      if (minePage == null) {
        break missingId;
      }

      id = 2131297931;
      TextView mineStatus = rootView.findViewById(id);
      if (mineStatus == null) {
        break missingId;
      }

      id = 2131297932;
      TextView typeStatus = rootView.findViewById(id);
      if (typeStatus == null) {
        break missingId;
      }

      id = 2131297934;
      RelativeLayout layoutPk = rootView.findViewById(id);
      if (layoutPk == null) {
        break missingId;
      }

      id = 2131297935;
      ConstraintLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = 2131297937;
      RelativeLayout layoutMoney = rootView.findViewById(id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = 2131297938;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = 2131297939;
      RelativeLayout layoutMsgAssistant = rootView.findViewById(id);
      if (layoutMsgAssistant == null) {
        break missingId;
      }

      id = 2131297942;
      RelativeLayout layoutPersonCp = rootView.findViewById(id);
      if (layoutPersonCp == null) {
        break missingId;
      }

      id = 2131297943;
      RelativeLayout layoutRentRoom = rootView.findViewById(id);
      if (layoutRentRoom == null) {
        break missingId;
      }

      id = 2131297944;
      TextView rentRoomAccount = rootView.findViewById(id);
      if (rentRoomAccount == null) {
        break missingId;
      }

      id = 2131297946;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131297956;
      TextView userVipDeadline = rootView.findViewById(id);
      if (userVipDeadline == null) {
        break missingId;
      }

      // The constructor arguments must follow the parameter order exactly. Several neighbours
      // share a type, so swapping two TextViews would compile and silently cross the fields.
      return new FragmentMinePageBinding((LinearLayout) rootView, ivAchievement,
          ivMsgAssistant, ivPersonCp, ivPk, layoutAchievement, userIcon, ivUserLevel,
          ivUserVipLevel, ivUserVipBadge, mine, minePage, mineStatus, typeStatus, layoutPk,
          layoutUserInfo, layoutMoney, money, layoutMsgAssistant, layoutPersonCp,
          layoutRentRoom, rentRoomAccount, layoutBottom, userVipDeadline);
    }
    // getResourceName resolves the literal id back to its name, so the message shows a name rather
    // than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
