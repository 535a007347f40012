/*
 * Binds a user info tree whose root is a VNestedScrollView. Whether the tree comes from inflate or
 * from the caller, bind looks up each required child in a fixed order, and the first absent one
 * stops the process with an exception naming its id. When all are present, the constructor keeps a
 * subset as @NonNull fields. It then runs a second, unchecked set of lookups by named ids, so
 * those fields are null wherever the tree lacks the id. The scroll view reaches the constructor
 * twice, as rootView and as nestedScrollView, both the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.moca.view.VNestedScrollView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

public final class ViewUserInfoBinding implements ViewBinding {
  /**
   * The same object bind received, and also the value passed as nestedScrollView; getRoot returns
   * it.
   */
  @NonNull
  public final VNestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  /**
   * Held as a SafetySimpleDraweeView, so bind fails with ClassCastException if the view at its id
   * is of another type.
   */
  @NonNull
  public final SafetySimpleDraweeView avatarView;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textTwelve;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final androidx.recyclerview.widget.RecyclerView flexInfo;
  public final android.widget.ImageView ivAuth;
  public final android.widget.ImageView ivDot;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView liveStatus;
  public final androidx.recyclerview.widget.RecyclerView rc;
  public final android.widget.TextView tvAlum;
  public final android.widget.TextView tvDes;
  public final android.widget.TextView tvDivider;
  public final android.widget.TextView tvNick;
  public final android.widget.TextView tvNickName;
  public final android.widget.TextView tvOnlineStatus;
  public final android.widget.TextView tvRefer;
  public final android.widget.TextView tvUserId;

  /**
   * The order of arguments must match the call at the end of bind; with fourteen TextView and
   * several ImageView parameters side by side, a swap would compile and silently point fields at
   * the wrong views.
   */
  public ViewUserInfoBinding(@NonNull VNestedScrollView rootView,
      @NonNull XUIFrameLayout frameOne, @NonNull XUIFrameLayout frameTwo,
      @NonNull XUIFrameLayout frameThree, @NonNull RecyclerView recyclerOne,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull SafetySimpleDraweeView avatarView, @NonNull LinearLayout layoutOne,
      @NonNull VNestedScrollView nestedScrollView, @NonNull RecyclerView recyclerTwo,
      @NonNull SafetySimpleDraweeView photoOne, @NonNull SafetySimpleDraweeView photoTwo,
      @NonNull SafetySimpleDraweeView photoThree, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull TextView textEight, @NonNull TextView textNine, @NonNull TextView textTen,
      @NonNull TextView textEleven, @NonNull TextView textTwelve, @NonNull TextView textThirteen,
      @NonNull TextView textFourteen) {
    // These lookups read only the rootView argument, so they can run before the assignments below;
    // each searches the root and everything under it.
    this.flexInfo = rootView.findViewById(com.galleza.moca.R.id.flexInfo);
    this.ivAuth = rootView.findViewById(com.galleza.moca.R.id.ivAuth);
    this.ivDot = rootView.findViewById(com.galleza.moca.R.id.ivDot);
    this.liveStatus = rootView.findViewById(com.galleza.moca.R.id.liveStatus);
    this.rc = rootView.findViewById(com.galleza.moca.R.id.rc);
    this.tvAlum = rootView.findViewById(com.galleza.moca.R.id.tvAlum);
    this.tvDes = rootView.findViewById(com.galleza.moca.R.id.tvDes);
    this.tvDivider = rootView.findViewById(com.galleza.moca.R.id.tvDivider);
    this.tvNick = rootView.findViewById(com.galleza.moca.R.id.tvNick);
    this.tvNickName = rootView.findViewById(com.galleza.moca.R.id.tvNickName);
    this.tvOnlineStatus = rootView.findViewById(com.galleza.moca.R.id.tvOnlineStatus);
    this.tvRefer = rootView.findViewById(com.galleza.moca.R.id.tvRefer);
    this.tvUserId = rootView.findViewById(com.galleza.moca.R.id.tvUserId);
    this.rootView = rootView;
    this.recyclerOne = recyclerOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.avatarView = avatarView;
    this.recyclerTwo = recyclerTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textTwelve = textTwelve;
  }

  /**
   * Returns the stored scroll view root, as the ViewBinding contract asks.
   */
  @Override
  @NonNull
  public VNestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the root then carries no layout params from a
   * container.
   */
  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since a true flag calls addView on it.
   */
  @NonNull
  public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater choose layout params for parent without
    // attaching, so the returned value is the new root and not parent itself, which is what bind
    // needs.
    View root = inflater.inflate(2131493285, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a VNestedScrollView; the lookups run in ascending id order as
   * written, and only the first missing view is reported even if several are absent.
   */
  @NonNull
  public static ViewUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each break leaves this labelled block with id still holding the lookup that failed; the
    // return at its end is the only normal exit.
    missingId: {
      id = 2131296753;
      // The three XUIFrameLayout containers and layoutOne are required like the views that get
      // fields, so a tree without them fails bind.
      XUIFrameLayout frameOne = rootView.findViewById(id);
      if (frameOne == null) {
        break missingId;
      }

      id = 2131296754;
      XUIFrameLayout frameTwo = rootView.findViewById(id);
      if (frameTwo == null) {
        break missingId;
      }

      id = 2131296755;
      XUIFrameLayout frameThree = rootView.findViewById(id);
      if (frameThree == null) {
        break missingId;
      }

      id = 2131296758;
      RecyclerView recyclerOne = rootView.findViewById(id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = 2131296919;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131296923;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131296932;
      ImageView imageThree = rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131296950;
      ImageView imageFour = rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131296951;
      ImageView imageFive = rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131296952;
      ImageView imageSix = rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = 2131297055;
      SafetySimpleDraweeView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131297088;
      LinearLayout layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      // The root itself is used as the nested scroll view, so there is no lookup or null check for
      // it; the cast throws ClassCastException if the root is another type, before recyclerTwo is
      // looked up.
      VNestedScrollView nestedScrollView = (VNestedScrollView) rootView;

      id = 2131297427;
      RecyclerView recyclerTwo = rootView.findViewById(id);
      if (recyclerTwo == null) {
        break missingId;
      }

      // The three photo views are also required; a tree lacking any of them stops here with that
      // id reported.
      id = 2131297482;
      SafetySimpleDraweeView photoOne = rootView.findViewById(id);
      if (photoOne == null) {
        break missingId;
      }

      id = 2131297483;
      SafetySimpleDraweeView photoTwo = rootView.findViewById(id);
      if (photoTwo == null) {
        break missingId;
      }

      id = 2131297484;
      SafetySimpleDraweeView photoThree = rootView.findViewById(id);
      if (photoThree == null) {
        break missingId;
      }

      id = 2131297736;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297762;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297764;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131297776;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131297790;
      TextView textFive = rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131297791;
      TextView textSix = rootView.findViewById(id);
      if (textSix == null) {
        break missingId;
      }

      id = 2131297794;
      TextView textSeven = rootView.findViewById(id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131297800;
      TextView textEight = rootView.findViewById(id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131297818;
      TextView textNine = rootView.findViewById(id);
      if (textNine == null) {
        break missingId;
      }

      id = 2131297819;
      TextView textTen = rootView.findViewById(id);
      if (textTen == null) {
        break missingId;
      }

      id = 2131297820;
      TextView textEleven = rootView.findViewById(id);
      if (textEleven == null) {
        break missingId;
      }

      id = 2131297825;
      TextView textTwelve = rootView.findViewById(id);
      if (textTwelve == null) {
        break missingId;
      }

      id = 2131297830;
      TextView textThirteen = rootView.findViewById(id);
      if (textThirteen == null) {
        break missingId;
      }

      id = 2131297831;
      TextView textFourteen = rootView.findViewById(id);
      if (textFourteen == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast repeats the one made for
      // nestedScrollView, so it cannot fail at this point.
      return new ViewUserInfoBinding((VNestedScrollView) rootView, frameOne, frameTwo, frameThree,
          recyclerOne, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, avatarView,
          layoutOne, nestedScrollView, recyclerTwo, photoOne, photoTwo, photoThree, textOne,
          textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen,
          textEleven, textTwelve, textThirteen, textFourteen);
    }
    // getResourceName gives the full name for the failing id; for instance, a missing avatarView
    // leaves id at 2131297055, and that name ends the message. An id unknown to the Resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an absent required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
