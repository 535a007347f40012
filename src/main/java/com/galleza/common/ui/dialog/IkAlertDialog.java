/*
 * Builds an alert dialog's views in code and fills them from a builder. The constructor lays out a
 * vertical column with a hidden title, a message, and a row of two hidden, equal-weight buttons.
 * Builder collects texts, listeners and flags, and create() copies them into a fresh dialog,
 * showing the title, the message and each button only when its text is given. Button taps go
 * through bindButton, which calls the listener with the dialog and its DialogInterface constant,
 * then dismisses unless told not to. Each create() makes a new dialog, so one builder can produce
 * several.
 */
package com.galleza.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * The app's alert: an optional title, a message and up to two buttons side by side (positive at
 * the left, negative at the right). A button dismisses the dialog after its listener runs unless
 * it was set with autoDismiss false.
 */
public class IkAlertDialog extends AppCompatDialog {

    /**
     * Builder.create writes to these fields directly; within this class, the title and message
     * text are set nowhere else.
     */
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    protected IkAlertDialog(Context context) {
        super(context);
        // Padding is 20dp on the top and sides but only 8dp at the bottom, below the button row.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        // Starts hidden, and create shows it only for a non-empty title, so a dialog without a
        // title has no gap at the top.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(12), 0, dp(16));
        root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        // Both buttons have zero width and weight 1. Two visible buttons share the row equally,
        // and a single visible one fills it while the other is GONE.
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result: at a density of 1.5,
     * dp(20) is 30 and dp(8) is 12.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * The button for DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, null for any other.
     */
    @Nullable
    public Button getButton(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) return positiveButton;
        if (which == DialogInterface.BUTTON_NEGATIVE) return negativeButton;
        return null;
    }

    /**
     * A null text leaves the button GONE and without a click listener, but an empty non-null text
     * still shows it. The listener runs before dismiss, so it still sees the dialog showing. With
     * autoDismiss false, the dialog stays open until something dismisses it.
     */
    private void bindButton(final Button button, final int which, @Nullable CharSequence text,
                            @Nullable final DialogInterface.OnClickListener listener, final boolean autoDismiss) {
        if (text == null) return;
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(IkAlertDialog.this, which);
            }
            if (autoDismiss) {
                dismiss();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Both auto-dismiss flags default to true, and the two-argument button setters reset them
         * to true.
         */
        private boolean positiveAutoDismiss = true;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private boolean negativeAutoDismiss = true;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;

        /**
         * Every setter only stores its value; nothing reaches a dialog until create().
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource overloads resolve the text at once through context.getText, which keeps any
         * styling in the string.
         */
        public Builder setTitle(@StringRes int title) {
            return setTitleText(context.getText(title));
        }

        public Builder setTitle2(@Nullable CharSequence title) {
            return setTitleText(title);
        }

        public Builder setTitle3(@StringRes int title) {
            return setTitle(title);
        }

        public Builder setTitleText(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            return setMessage(context.getText(message));
        }

        public Builder setContent(@StringRes int message) {
            return setMessage(message);
        }

        public Builder setPositiveButton(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            positiveAutoDismiss = true;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, @Nullable DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(text), listener);
        }

        /**
         * Order matters here: the two-argument setter resets positiveAutoDismiss to true, so the
         * flag must be written after calling it.
         */
        public Builder setPositiveButton(@StringRes int text, boolean autoDismiss, @Nullable DialogInterface.OnClickListener listener) {
            setPositiveButton(context.getText(text), listener);
            positiveAutoDismiss = autoDismiss;
            return this;
        }

        public Builder setNegativeButton(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            negativeAutoDismiss = true;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, @Nullable DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(text), listener);
        }

        public Builder setNegativeButton(@StringRes int text, boolean autoDismiss, @Nullable DialogInterface.OnClickListener listener) {
            setNegativeButton(context.getText(text), listener);
            negativeAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * This also governs touches outside the dialog, because create passes the same value to
         * setCanceledOnTouchOutside.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener2(@Nullable DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener2(@Nullable DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public IkAlertDialog create() {
            IkAlertDialog dialog = new IkAlertDialog(context);
            // TextUtils.isEmpty treats null and an empty string alike, so either one leaves the
            // title hidden.
            if (!TextUtils.isEmpty(title)) {
                dialog.titleView.setText(title);
                dialog.titleView.setVisibility(View.VISIBLE);
            }
            dialog.messageView.setText(message);
            // The message text is set even when it is null, but the view is only made visible when
            // there is text.
            dialog.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            dialog.bindButton(dialog.positiveButton, DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener, positiveAutoDismiss);
            dialog.bindButton(dialog.negativeButton, DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener, negativeAutoDismiss);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // Cancel and dismiss listeners are only installed when the builder holds one.
            if (cancelListener != null) dialog.setOnCancelListener(cancelListener);
            if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
            return dialog;
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        public IkAlertDialog show() {
            IkAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
