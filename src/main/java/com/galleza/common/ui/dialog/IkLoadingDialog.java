package com.galleza.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;

import com.quavatro.ingkee.common.databinding.DialogInkeLoadingBinding;

/**
 * A modal loading spinner (the dialog_inke_loading layout). The builder shows it as it creates it:
 * callers keep it only to dismiss it when their work ends.
 */
public class IkLoadingDialog extends AppCompatDialog {

    protected IkLoadingDialog(Context context) {
        super(context);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(DialogInkeLoadingBinding.inflate(LayoutInflater.from(context)).getRoot());
        if (getWindow() != null) {
            // The transparent background removes the default dialog frame around the layout.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        // This is null when the dialog was built from a non-Activity context, and then the
        // finishing check is skipped.
        Activity activity = getOwnerActivity();
        // A finishing activity has no window left to show the dialog in.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        // Calls made while the dialog is showing are ignored.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // A second dismiss() does nothing.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached
            }
        }
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Creates the dialog and shows it. */
        public IkLoadingDialog create() {
            IkLoadingDialog dialog = new IkLoadingDialog(context);
            if (context instanceof Activity) {
                dialog.setOwnerActivity((Activity) context);
            }
            dialog.setCancelable(cancelable);
            // Outside taps never close it. The back key closes it only when the dialog is
            // cancelable.
            dialog.setCanceledOnTouchOutside(false);
            // If the owner activity is finishing, nothing is shown, yet the dialog is still
            // returned.
            dialog.show();
            return dialog;
        }

        public IkLoadingDialog build() {
            return create();
        }
    }
}
