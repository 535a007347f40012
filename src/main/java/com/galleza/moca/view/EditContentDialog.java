/*
 * Shows a titled dialog with one text field and two buttons, and reports its events to one
 * EditContentDialogListener. The left button, Back and cancellation call onLeftClicked; the right
 * button calls onRightClicked. Callers read the field with getInputText and can set its text, hint
 * and length limit. The key listener from setupWindow consumes the first Back down it reports, so
 * that press does not also reach onKeyDown.
 */
package com.galleza.moca.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.dialog.CommonDialog;

import app.base.common.display.input.keyboard.util.KeyboardUtil;

public class EditContentDialog extends CommonDialog {

  /**
   * Each report checks for null, so events are dropped until setOnBtnClickListener is called.
   */
  public EditContentDialogListener listener4;
  public boolean isCancelling = false;
  public TextView titleText;
  public Button leftButton;
  public Button rightButton;
  public EditText editText;

  public EditContentDialog(Context context) {
    super(context);

    setContentView(R.layout.dialog_edit_content);
    titleText = (TextView) findViewById(R.id.dialog_title);

    leftButton = (Button) findViewById(R.id.left);
    leftButton.setOnClickListener(this);

    rightButton = (Button) findViewById(R.id.right);
    rightButton.setOnClickListener(this);

    editText = (EditText) findViewById(R.id.et_set_content);

    setCanceledOnTouchOutside(false);
    // Starts out non-cancelable; setupWindow later turns on cancel-on-touch-outside.
    setCancelable(false);

    setOnCancelListener(dialog -> {
      onCancelled(dialog);
    });
  }

  /**
   * Any cancel is reported as the left button.
   */
  private void onCancelled(DialogInterface dialog) {
    if (null != listener4) {
      listener4.onLeftClicked(this);
    }
  }

  @Override
  public void setupWindow(Context context) {
    setCanceledOnTouchOutside(true);
    getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().getAttributes().y = 0;
    getWindow().setGravity(Gravity.CENTER);
    getWindow().setAttributes(getWindow().getAttributes());
    if (context instanceof Activity) setOwnerActivity((Activity) context);

    setOnKeyListener(new OnKeyListener() {

      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // First Back press while showing only; once reported here the key is consumed so
        // onKeyDown does not report onLeftClicked again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getRepeatCount() == 0 && isShowing()) {
          if (!isCancelling && null != listener4) {
            listener4.onLeftClicked(EditContentDialog.this);
            // Consumed only when a listener was told; with no listener the key falls through to
            // onKeyDown, which also does nothing without one.
            return true;
          }
        }

        return false;
      }
    });
  }

  public String getInputText() {
    // Null only when the field has no Editable; otherwise it is the current text, which may be
    // empty.
    String value = null;
    if (editText.getText() != null) {
      value = String.valueOf(editText.getText());
    }
    return value;
  }

  public void hideKeyboard() {
    if (isShowing() && getCurrentFocus() != null) {
      KeyboardUtil.hideSoftInput(getCurrentFocus());
    }
  }

  public void setInputText(String text) {
    // Skipped when getText returns null.
    if (editText.getText() != null) {
      editText.setText(text, TextView.BufferType.EDITABLE);
    }
  }

  public void setHint(String hint) {
    if (editText != null) {
      editText.setHint(hint);
    }
  }

  public void setLeftText(String text) {
    leftButton.setText(text);
  }

  public void setMaxLength(int maxLength) {
    if (editText != null) {
      // Replaces all existing input filters with this single length limit.
      editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }
  }

  public void setRightText(String text) {
    rightButton.setText(text);
  }

  public void setTitle(String text) {
    titleText.setText(text);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.left) {
      if (null != listener4) {
        listener4.onLeftClicked(EditContentDialog.this);
      }
    } else if (id == R.id.right) {
      if (null != listener4) {
        listener4.onRightClicked(EditContentDialog.this);
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Reached for Back events the key listener did not consume, such as repeats while the key
        // is held, and each of these is reported again.
        if (null != listener4) {
          listener4.onLeftClicked(EditContentDialog.this);
        }
        break;
    }
    return super.onKeyDown(keyCode, event);
  }


  public void setOnBtnClickListener(EditContentDialogListener listener4) {
    this.listener4 = listener4;
  }

  public interface EditContentDialogListener {

    /**
     * Also called for Back and for cancellation.
     */
    void onLeftClicked(EditContentDialog dialog);

    void onRightClicked(EditContentDialog dialog);
  }
}
