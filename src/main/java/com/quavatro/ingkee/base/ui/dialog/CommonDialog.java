/*
 * A centred, wrap-content dialog that reports cancellation to a single CancelListener with a
 * reason code, and guards show and dismiss against a dying host activity. The constructor applies
 * the CommonDialog style and the window setup. The back-key handler and onTouchEvent both read the
 * same listener field, reporting 1 and 0 respectively. show returns without showing when the host
 * activity is finishing or destroyed. dismiss does nothing when the dialog is not showing or the
 * activity is finishing.
 */
package com.quavatro.ingkee.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.quavatro.ingkee.base.ui.R;

import app.autotrack.log.Logger;

public class CommonDialog extends Dialog implements View.OnClickListener {
    public CancelListener listener;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        setupWindow(context);
    }

    public void setupWindow(Context context) {
        setCanceledOnTouchOutside(true);

        // The attribute object is edited in place and then passed back through setAttributes so
        // the window picks up the new size, offset and gravity.
        getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());

        // Only an Activity context becomes the owner. With any other context, show and dismiss
        // skip their activity checks.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only back events with repeat count 0 report reason 1 and dismiss; auto-repeated
                // back events are ignored. Returning false leaves the event unconsumed, so the
                // dialog's own key handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (getListener(CommonDialog.this) != null) {
                        getListener(CommonDialog.this).onCancel(1);
                    }
                    if (CommonDialog.this.isShowing()) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * A point counts as outside when it lies more than the window touch slop beyond the decor view
     * bounds. For example, with slop 8 and a decor width of 300, x = 310 is outside because 310 >
     * 308, while x = -5 is inside because -5 is not below -8. A dialog without a window never
     * reports outside touches.
     */
    public boolean isOutsideTouch(Context applicationContextContext, MotionEvent event) {
        Window window = getWindow();
        if (window == null) {
            return false;
        }
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(applicationContextContext).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onClick(View v) {

    }

    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by the back-key handler to read the listener of the enclosing dialog.
     */
    public static CancelListener getListener(CommonDialog dialog) {
        return dialog.listener;
    }

    /**
     * Reason 0: touch outside the dialog, reason 1: back key.
     */
    public interface CancelListener {
        void onCancel(int onCancelReason);
    }

    @Override
    public void dismiss() {
        // The early returns avoid dismissing a dialog that is not attached or whose activity is
        // already going away.
        if (!isShowing()) {
            return;
        }
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action type is not checked, so every event outside the bounds reports reason 0. The
        // event is then still passed to the base class; with cancel-on-touch-outside enabled, that
        // handling can cancel the dialog.
        if (isOutsideTouch(getContext(), event)) {
            if (listener != null) {
                listener.onCancel(0);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        Context context = getContext();
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.show();
    }
}
