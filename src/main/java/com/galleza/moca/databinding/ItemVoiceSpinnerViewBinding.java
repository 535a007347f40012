/*
 * Binds the voice spinner item layout: inflate builds a RelativeLayout-rooted tree, and bind
 * requires one TextView child before returning a binding that exposes only the root.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.R;

public final class ItemVoiceSpinnerViewBinding implements ViewBinding {
  public final RelativeLayout root;

  public ItemVoiceSpinnerViewBinding(RelativeLayout root, TextView textView) {
    this.root = root;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * id is set before the lookup, so a null result reports that view's resource name; a root that
   * is not a RelativeLayout fails the cast instead.
   */
  public static ItemVoiceSpinnerViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131297789;
      TextView text1 = rootView.findViewById(2131297789);
      if (text1 == null) {
        break missingId;
      }
      return new ItemVoiceSpinnerViewBinding((RelativeLayout) rootView, text1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static ItemVoiceSpinnerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVoiceSpinnerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view
    // twice.
    View root = inflater.inflate(R.layout.item_voice_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
