/*
 * Wraps the inflated voice-recording animation layout. inflate builds the view tree, then bind
 * looks up six child views by numeric id and stops at the first one that is absent. The
 * constructor keeps five of the found views in public final fields beside the FrameLayout root.
 * Only bind checks the children, so go through inflate or bind rather than calling the constructor
 * directly.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemVoiceRecordAnimBinding implements ViewBinding {
  public final FrameLayout root;

  public final LinearLayout layout;

  public final ImageView imageView;

  public final RelativeLayout relativeLayout;

  public final TextView textView;

  public final TextView textView2;

  /**
   * Assigns the arguments without null checks, so the fields are known to be non-null only when
   * the views come from bind.
   */
  public ItemVoiceRecordAnimBinding(FrameLayout root, LinearLayout layout, ImageView imageView,
      ImageView imageView2, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
    this.root = root;
    this.layout = layout;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ItemVoiceRecordAnimBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so when one returns null the break leaves the block with id
    // naming that view. The checks run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = 2131296529;
      LinearLayout layout = rootView.findViewById(2131296529);
      if (layout == null) {
        break missingId;
      }
      id = 2131296921;
      ImageView smallVol = rootView.findViewById(2131296921);
      if (smallVol == null) {
        break missingId;
      }
      id = 2131296948;
      ImageView volume = rootView.findViewById(2131296948);
      if (volume == null) {
        break missingId;
      }
      id = 2131297329;
      RelativeLayout volumeRow = rootView.findViewById(2131297329);
      if (volumeRow == null) {
        break missingId;
      }
      id = 2131297735;
      TextView voiceRecordDesc = rootView.findViewById(2131297735);
      if (voiceRecordDesc == null) {
        break missingId;
      }
      id = 2131297802;
      TextView voiceRemainArrow = rootView.findViewById(2131297802);
      if (voiceRemainArrow == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemVoiceRecordAnimBinding((FrameLayout) rootView, layout, smallVol, volume, volumeRow, voiceRecordDesc, voiceRemainArrow);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ItemVoiceRecordAnimBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVoiceRecordAnimBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. Attaching happens
    // through addView below when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_voice_record_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
