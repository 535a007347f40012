/*
 * Binds a layout rooted at a ConstraintLayout. bind requires four views found by fixed ids in
 * order and throws a NullPointerException naming the first missing one. The constructor keeps
 * titleText and descText and looks up txtAction and txtFreeMsgCount by R ids, unchecked, so those
 * two are null if absent.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogNewUserPackageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView titleText;

  public final TextView descText;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.TextView txtAction;
  public final android.widget.TextView txtFreeMsgCount;

  /**
   * bind passes its coverView lookup in as iconImage; all four views arrive non-null, but only two
   * are stored.
   */
  public DialogNewUserPackageBinding(ConstraintLayout root, ImageView iconImage, TextView titleText,
      TextView descText, TextView actionText) {
    this.txtAction = root.findViewById(com.galleza.moca.R.id.txtAction);
    this.txtFreeMsgCount = root.findViewById(com.galleza.moca.R.id.txtFreeMsgCount);
    this.root = root;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DialogNewUserPackageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNewUserPackageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and returned itself; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(2131493003, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNewUserPackageBinding bind(View rootView) {
    int id;
    missingId: {
      // Only presence is tested here; the first of the four lookups to fail stops bind and leaves
      // its id for the message.
      id = 2131296884;
      ImageView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }
      id = 2131297858;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131297859;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }
      id = 2131297861;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }
      // A root of another class fails this cast with ClassCastException.
      return new DialogNewUserPackageBinding((ConstraintLayout) rootView, coverView, titleText, descText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
