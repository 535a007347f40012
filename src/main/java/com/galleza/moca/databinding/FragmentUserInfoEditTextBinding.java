/*
 * Wraps the text-editing layout in typed view fields. inflate builds the tree and calls bind. bind
 * requires three children and a LinearLayout root before the constructor runs. The constructor
 * then finds textCount and textEditText itself, and either of these may be null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.widget.IkTitleBar;
import com.galleza.moca.R;

public final class FragmentUserInfoEditTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatEditText text;

  @NonNull
  public final IkTitleBar titleBar;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView textCount;
  public final androidx.appcompat.widget.AppCompatEditText textEditText;

  public FragmentUserInfoEditTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull AppCompatEditText text, @NonNull IkTitleBar titleBar) {
    // These are plain lookups with no check; when the layout lacks either id the field holds null,
    // so callers must test it before use.
    this.textCount = rootView.findViewById(com.galleza.moca.R.id.textCount);
    this.textEditText = rootView.findViewById(com.galleza.moca.R.id.textEditText);
    this.rootView = rootView;
    this.label = label;
    this.text = text;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_info_edit_text, parent, false);
    // The root was inflated unattached, so it is added here at most once; a true flag with a null
    // parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoEditTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks run in the order label, text, title bar. The first one that comes back null
      // ends the block, and its id is kept for the message.
      id = 2131297667;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = 2131297668;
      AppCompatEditText text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = 2131297695;
      IkTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a LinearLayout, even though
      // every child check passed.
      return new FragmentUserInfoEditTextBinding((LinearLayout) rootView, label, text, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
