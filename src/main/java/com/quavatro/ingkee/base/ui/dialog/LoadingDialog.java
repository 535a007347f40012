/*
 * A CommonDialog that shows the dialog_loading layout and adds a second, custom dismiss callback.
 * setCustomDismissListener stores the callback, and the dismiss override calls it after the
 * inherited dismiss.
 */
package com.quavatro.ingkee.base.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quavatro.ingkee.base.ui.R;

public class LoadingDialog extends CommonDialog {

    public DismissListener dismissListener;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);

        View subTitleView = findViewById(R.id.subtitle);
        TextView subTitle = (TextView) subTitleView;
        Handler handler = new Handler();
    }

    @Override
    public void dismiss() {
        // onDismiss runs even when the inherited dismiss returned early because the dialog was not
        // showing or its activity was finishing.
        super.dismiss();
        if (null != dismissListener)
            dismissListener.onDismiss();
    }

    public void setCustomDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

}
