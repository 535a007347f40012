/*
 * Shows a centered dialog where the user types advice, then reports user actions to an
 * ActionListener set through setOnBtnClickListener. The close button, a dialog cancel and a
 * back-key press all call onDismissRequested, and the submit button passes the typed text to
 * onAdviceSubmitted. The dialog never dismisses itself, so the listener must do it, and with no
 * listener set every action is a no-op. A text watcher keeps the submit button's enabled state and
 * the character count label in step with the input.
 */
package com.galleza.moca.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galleza.moca.R;
import com.quavatro.ingkee.base.ui.dialog.CommonDialog;

public class VideoAdviceDialog extends CommonDialog {

    public interface ActionListener {
        void onDismissRequested(VideoAdviceDialog dialog);

        void onAdviceSubmitted(VideoAdviceDialog dialog, String advice);
    }

    public EditText adviceInput;
    public ImageView closeButton;
    public TextView countText;
    public TextView submitButton;

    public ActionListener listener;
    /**
     * When true, a back-key press no longer notifies the listener, but the key event is still left
     * unconsumed.
     */
    public boolean backIgnored = false;

    public VideoAdviceDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_video_advice);

        adviceInput = (EditText) findViewById(R.id.et_advice);
        closeButton = (ImageView) findViewById(R.id.dialog_close);
        countText = (TextView) findViewById(R.id.text_advice_count);

        closeButton.setOnClickListener(this::onCloseClick);

        submitButton = (TextView) findViewById(R.id.tv_send);
        submitButton.setOnClickListener(this::onSubmitClick);

        adviceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the label and button always reflect the current text
                // length.
                if (adviceInput.getText() != null) {
                    int length = adviceInput.getText().toString().length();
                    // Submit is enabled only for non-empty text: typing "ab" enables it, and
                    // deleting both characters disables it again.
                    if (length > 0) {
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setEnabled(false);
                    }
                    // Produces labels like "12/150", where 150 is fixed display text and this
                    // watcher does not cut the input to that length.
                    countText.setText(length + "/" + "150");
                }
            }
        });

        setCanceledOnTouchOutside(false);
        // Because the dialog cannot be cancelled, the back key does not close it, and back presses
        // reach the listener only through the key listener in setupWindow.
        setCancelable(false);
        setOnCancelListener(this::onCancelled);
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onDismissRequested(this);
        }
    }

    private void onSubmitClick(View view) {
        if (adviceInput != null && adviceInput.getText() != null) {
            // The text is passed as typed, without trimming, and the dialog stays open until the
            // listener closes it.
            String advice = adviceInput.getText().toString();
            if (listener != null) {
                listener.onAdviceSubmitted(this, advice);
            }
        }
    }

    private void onCancelled(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissRequested(this);
        }
    }

    @Override
    public void setupWindow(Context ctxt) {
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());

        if (ctxt instanceof Activity) {
            this.setOwnerActivity((Activity) ctxt);
        }

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Reacts only to the first, non-repeated back event while the dialog is showing,
                // so holding the key reports a single dismiss request.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && keyEvent.getRepeatCount() == 0 && isShowing()) {
                    if (!backIgnored && listener != null) {
                        listener.onDismissRequested(VideoAdviceDialog.this);
                    }
                }
                // Returning false lets the dialog's default key handling run after the listener is
                // notified.
                return false;
            }
        });
    }

    public void setOnBtnClickListener(ActionListener listener) {
        this.listener = listener;
    }
}
