/*
 * Gives typed access to the views of the item_hello_records layout, whose root is a CardView. bind
 * looks up twelve required children in order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException that names the first missing id. The constructor also
 * looks up nine ids on the root and stores the results unchecked.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemHelloRecordsBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView appreciateText;

  public final ImageView avatarImage;

  public final ConstraintLayout contentLayout;

  public final SafetySimpleDraweeView photoView1;

  public final SafetySimpleDraweeView photoView2;

  public final SafetySimpleDraweeView photoView3;

  public final LinearLayout infoLayout;

  public final TextView nameText;

  public final FrameLayout rewardLayout;

  public final TextView rewardText;

  public final SVGAImageView svgaImageView;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.view.View del;
  public final androidx.constraintlayout.widget.ConstraintLayout photoContainer;
  public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView photoView0;
  public final android.view.View reviewState;
  public final android.widget.TextView title;
  public final android.widget.FrameLayout voiceContainer;
  public final android.widget.TextView voiceDuration;
  public final android.widget.TextView contentText;
  public final com.opensource.svgaplayer.SVGAImageView voicePlaySvga;

  public ItemHelloRecordsBinding(CardView rootView, TextView appreciateText,
      ImageView avatarImage, ConstraintLayout contentLayout,
      SafetySimpleDraweeView photoView1, SafetySimpleDraweeView photoView2,
      SafetySimpleDraweeView photoView3, LinearLayout infoLayout,
      TextView nameText, FrameLayout rewardLayout, TextView rewardText,
      ImageView statusImage, SVGAImageView svgaImageView) {
    // These nine lookups use com.galleza.moca.R ids and return null when the layout lacks an id;
    // the fields are assigned without a check.
    this.del = rootView.findViewById(com.galleza.moca.R.id.del);
    this.photoContainer = rootView.findViewById(com.galleza.moca.R.id.photoContainer);
    this.photoView0 = rootView.findViewById(com.galleza.moca.R.id.photoView0);
    this.reviewState = rootView.findViewById(com.galleza.moca.R.id.reviewState);
    this.title = rootView.findViewById(com.galleza.moca.R.id.title);
    this.voiceContainer = rootView.findViewById(com.galleza.moca.R.id.voiceContainer);
    this.voiceDuration = rootView.findViewById(com.galleza.moca.R.id.voiceDuration);
    this.contentText = rootView.findViewById(com.galleza.moca.R.id.contentText);
    this.voicePlaySvga = rootView.findViewById(com.galleza.moca.R.id.voicePlaySvga);
    this.rootView = rootView;
    this.appreciateText = appreciateText;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.photoView1 = photoView1;
    this.photoView2 = photoView2;
    this.photoView3 = photoView3;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.rewardLayout = rewardLayout;
    this.rewardText = rewardText;
    this.svgaImageView = svgaImageView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemHelloRecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHelloRecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified com.galleza.moca.R because the short name R
    // refers to the imported class. attachToRoot is false so bind receives the card root.
    View root = inflater.inflate(com.galleza.moca.R.layout.item_hello_records, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHelloRecordsBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so with several views missing only the earliest is named.
    missingId: {
      // Unqualified R in this file is the imported com.appsflyer.R, so this id constant and
      // R.id.title below come from that class, while every other lookup names com.galleza.moca.R
      // explicitly. The view under the root must carry that exact constant.
      id = R.id.content;
      TextView appreciateText = rootView.findViewById(id);
      if (appreciateText == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.avatarImage;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // photoView1 to photoView3 are each required, while photoView0 is only looked up in the
      // constructor and may be null.
      id = com.galleza.moca.R.id.photoView1;
      SafetySimpleDraweeView photoView1 = rootView.findViewById(id);
      if (photoView1 == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.photoView2;
      SafetySimpleDraweeView photoView2 = rootView.findViewById(id);
      if (photoView2 == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.photoView3;
      SafetySimpleDraweeView photoView3 = rootView.findViewById(id);
      if (photoView3 == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // nameText is found through R.id.title from the imported class, whereas the constructor's
      // title field uses com.galleza.moca.R.id.title.
      id = R.id.title;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.reward_layout;
      FrameLayout rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.rewardText;
      TextView rewardText = rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.statusImage;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = com.galleza.moca.R.id.svgaImageView;
      // The view must be an SVGAImageView or a subclass; a different type under this id throws
      // ClassCastException here.
      SVGAImageView svgaImageView = rootView.findViewById(id);
      if (svgaImageView == null) {
        break missingId;
      }

      // The root must be a CardView; any other top-level type fails at this cast with
      // ClassCastException.
      return new ItemHelloRecordsBinding((CardView) rootView, appreciateText, avatarImage,
          contentLayout, photoView1, photoView2, photoView3, infoLayout, nameText, rewardLayout,
          rewardText, statusImage, svgaImageView);
    }
    // id holds whichever constant failed, including one from the imported R class, and
    // getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
