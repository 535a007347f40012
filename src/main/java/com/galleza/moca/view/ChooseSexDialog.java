/*
 * Shows a two-button dialog that asks the user to confirm male or female, with an icon and a
 * highlighted tip set by setSex. Both buttons go through onClick to one ChooseSexDialogListener:
 * the left button calls onMaleClicked and the right button calls onFemaleClicked. Back presses and
 * cancellation also report onMaleClicked. The shared isCancelling flag keeps a Back press already
 * reported by the key listener from setupWindow from being reported again by onKeyDown or the
 * cancel listener.
 */
package com.galleza.moca.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.dialog.CommonDialog;

import app.autotrack.context.GlobalContext;

public class ChooseSexDialog extends CommonDialog {

  /**
   * Receives every button, Back and cancel event; each call site checks for null, so events are
   * dropped until a listener is set.
   */
  public ChooseSexDialogListener listener3;
  /**
   * Set only by the key listener and cleared by onCancelled; while it is true, onKeyDown and the
   * cancel listener skip onMaleClicked.
   */
  public boolean isCancelling = false;
  public Button maleButton;
  public Button femaleButton;
  public ImageView sexIcon;
  public TextView tipText;

  public ChooseSexDialog(Context context) {
    super(context);

    setContentView(R.layout.dialog_choose_sex);
    TextView title = (TextView) findViewById(R.id.dialog_title);

    maleButton = (Button) findViewById(R.id.left);
    // The dialog itself is the click listener and tells the buttons apart by view id in onClick.
    maleButton.setOnClickListener(this);

    femaleButton = (Button) findViewById(R.id.right);
    femaleButton.setOnClickListener(this);

    sexIcon = (ImageView) findViewById(R.id.iv_user_sex);
    tipText = (TextView) findViewById(R.id.tv_tips);

    // Starts out non-cancelable; setupWindow later turns on cancel-on-touch-outside.
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    setOnCancelListener(dialog -> {
      onCancelled(dialog);
    });
  }

  private void onCancelled(DialogInterface dialog) {
    // A cancel that the key listener has not already reported counts as choosing the left option.
    if (!isCancelling && null != listener3) {
      listener3.onMaleClicked(this);
    }
    // Reset so that the next Back press after this cancel is reported again.
    isCancelling = false;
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
        // Only the first press of Back while showing is handled; returning false lets the dialog
        // continue its own Back handling, and isCancelling keeps onKeyDown and the cancel listener
        // from reporting onMaleClicked again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isShowing()) {
          if (!isCancelling && null != listener3) {
            isCancelling = true;
            listener3.onMaleClicked(ChooseSexDialog.this);
          }
        }

        return false;
      }
    });
  }

  public void setMaleText(String text) {
    maleButton.setText(text);
  }

  public void setMaleTextColor(int textColor) {
    maleButton.setTextColor(textColor);
  }

  public void setFemaleText(String text) {
    femaleButton.setText(text);
  }

  public void setFemaleTextColor(int textColor) {
    femaleButton.setTextColor(textColor);
  }

  /**
   * Any value other than 1 selects the female icon and text.
   */
  public void setSex(int sex) {
    if (sex == 1) {
      String man = GlobalContext.getString(R.string.male);
      sexIcon.setImageResource(R.drawable.sex_man_icon);
      SpannableStringBuilder ssb = new SpannableStringBuilder(GlobalContext.getString(R.string.if_sex_is));
      // The red span covers exactly the appended word: with a 10-character tip and a 4-character
      // word it spans 10 to 14. The bold span then covers only the final character, 13 to 14.
      ssb.append(man).setSpan(new ForegroundColorSpan(Color.RED), ssb.length() - man.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssb.setSpan(new StyleSpan(Typeface.BOLD), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tipText.setText(ssb);
    } else {
      String woman = GlobalContext.getString(R.string.female);
      sexIcon.setImageResource(R.drawable.sex_woman_icon);
      SpannableStringBuilder ssb = new SpannableStringBuilder(GlobalContext.getString(R.string.if_sex_is));
      ssb.append(woman).setSpan(new ForegroundColorSpan(Color.RED), ssb.length() - woman.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssb.setSpan(new StyleSpan(Typeface.BOLD), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tipText.setText(ssb);
    }
  }

  @Override
public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.left) {
      if (null != listener3) {
        listener3.onMaleClicked(ChooseSexDialog.this);
      }
    } else if (id == R.id.right) {
      if (null != listener3) {
        listener3.onFemaleClicked(ChooseSexDialog.this);
      }
    }
  }

  @Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Skipped when the key listener has already reported this press.
        if (!isCancelling && null != listener3) {
          listener3.onMaleClicked(ChooseSexDialog.this);
        }
        break;
    }

    return super.onKeyDown(keyCode, event);
  }


  public void setOnBtnClickListener(ChooseSexDialogListener listener3) {
    this.listener3 = listener3;
  }

  /**
   * @interface ChooseSexDialogListener
   * @description 选择性别对话框回调
   */
  public interface ChooseSexDialogListener {

    /**
     * Also called for Back and for cancellation, not only for the left button.
     */
    void onMaleClicked(ChooseSexDialog dialog);

    /**
     * Called only from the right button.
     */
    void onFemaleClicked(ChooseSexDialog dialog);
  }
}
