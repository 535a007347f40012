/*
 * Binds a layout rooted at a LinearLayout that holds a button, a PhoneAuthCountDownTextView and
 * two InkeEditText inputs. bind finds those four by fixed ids in order and throws a
 * NullPointerException naming the first absent one. The constructor stores all four and separately
 * looks up btnAuthNext, checkPhoneCountDown and the two edit fields by their R ids, which may be
 * null. The root is held in a field named rootView and returned by getRoot.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galleza.moca.riskcontrol.phone.PhoneAuthCountDownTextView;
import com.quavatro.tenon.login.ui.widget.InkeEditText;

public final class DialogPhoneAuthBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button sendCodeButton;

  public final PhoneAuthCountDownTextView countDownText;

  public final InkeEditText phoneInput;

  public final InkeEditText codeInput;

  // Views that the code reads through this binding, looked up by id in the constructor.
  public final android.widget.Button btnAuthNext;
  public final com.galleza.moca.riskcontrol.phone.PhoneAuthCountDownTextView checkPhoneCountDown;
  public final com.quavatro.tenon.login.ui.widget.InkeEditText editPhoneLoginPhoneNum;
  public final com.quavatro.tenon.login.ui.widget.InkeEditText editPhoneLoginVerifyCode;

  /**
   * Arguments come from bind already checked; a direct call with a null view stores that null
   * unchecked.
   */
  public DialogPhoneAuthBinding(LinearLayout rootView, Button sendCodeButton,
      PhoneAuthCountDownTextView countDownText, InkeEditText phoneInput, InkeEditText codeInput) {
    this.btnAuthNext = rootView.findViewById(com.galleza.moca.R.id.btnAuthNext);
    this.checkPhoneCountDown = rootView.findViewById(com.galleza.moca.R.id.check_phone_count_down);
    this.editPhoneLoginPhoneNum = rootView.findViewById(com.galleza.moca.R.id.edit_phone_login_phone_num);
    this.editPhoneLoginVerifyCode = rootView.findViewById(com.galleza.moca.R.id.edit_phone_login_verify_code);
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.countDownText = countDownText;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPhoneAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; addView attaches it only when asked and
    // then needs a non-null parent.
    View root = inflater.inflate(2131493004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPhoneAuthBinding bind(View rootView) {
    int id;
    // Lookups stop at the first null; for example, with both inputs missing, id is left at the
    // phoneInput value and only that view is named.
    missingId: {
      id = 2131296461;
      Button sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }
      id = 2131296571;
      PhoneAuthCountDownTextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }
      id = 2131296691;
      InkeEditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }
      id = 2131296692;
      InkeEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }
      // Casting to LinearLayout throws ClassCastException if the root is another type.
      return new DialogPhoneAuthBinding((LinearLayout) rootView, sendCodeButton, countDownText, phoneInput, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
