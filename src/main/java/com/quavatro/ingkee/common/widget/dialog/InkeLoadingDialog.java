package com.quavatro.ingkee.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's blocking progress dialogs: subclasses set the content; whether back and
 * outside taps close it is fixed at construction.
 */
public class InkeLoadingDialog extends Dialog {

    public InkeLoadingDialog(Context context, boolean cancelable) {
        super(context);
        // One flag drives both settings, so a cancelable dialog also closes on a tap outside it.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
