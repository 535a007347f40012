/*
 * Screen that runs a network diagnosis from a config string passed in the launching intent under
 * "config" and shows the results as they arrive. onCreate sizes a status-bar spacer, wires the
 * back button, scroll view, result text and a disabled copy button, then starts a
 * DiagnosePresenter with this activity as its listener. Each onDownloadResult chunk is appended
 * and the full text is redisplayed. onPingResult and onIpResult both end the check through
 * finishCheck, which enables copying and saves the report on a background pool. finish releases
 * the presenter.
 */
package com.quavatro.ingkee.network.diagnose.ui;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavatro.ingkee.network.diagnose.R;
import com.quavatro.ingkee.swipeback.HorizontalSwipeBackActivity;

import lib.app.base.ui.activity.config.StatusBarStyle;
import app.ui.StatusBarUtil;
import app.ui.toast.ToastUtil;
import app.autotrack.util.concurrent.ThreadPools;
import core.foundation.base.text.StringUtil;
import app.diagnose.api.DiagnoseController;
import app.diagnose.api.DiagnoseListener;
import app.diagnose.impl.DiagnosePresenter;
import app.platform.core.network.diagnose.report.DiagnoseReporter;

@StatusBarStyle(fitSystemWindows = false, translucentStatus = true, darkStatusBar = true)
public class CheckNetworkActivity extends HorizontalSwipeBackActivity implements DiagnoseListener {

    /**
     * Gates the copy click; set only by finishCheck.
     */
    public boolean finished = false;
    public DiagnoseController presenter;
    /**
     * Holds every download-result chunk received so far and is never cleared, so the view always
     * shows the whole accumulated log.
     */
    public StringBuilder logBuilder = new StringBuilder();
    public ScrollView scrollView;
    public TextView resultView;
    public Button copyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_network_diagnose);
        View statusBarSpace = findViewById(R.id.statusBarSpace);
        // Zero width and a height equal to the status bar, so with the translucent status bar
        // declared above, content starts below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, StatusBarUtil.getStatusBarHeight(this));
        statusBarSpace.setLayoutParams(layoutParams);
        overridePendingTransition(R.anim.slide_right_in, R.anim.empyt_anim);
        initView();
        // Runs after initView because the listener callbacks write to resultView, scrollView and
        // copyButton, which are assigned there.
        startCheck();
    }

    public final void initView() {
        setupBackButton();
        initScrollView();
        initResultView();
        initCopyButton();
    }

    public final void setupBackButton() {
        FrameLayout view = (FrameLayout) findViewById(R.id.back_container);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckNetworkActivity.this.finish();
            }
        });
    }

    public final void initScrollView() {
        scrollView = (ScrollView) findViewById(R.id.check_network_scroll);
    }

    public final void initResultView() {
        resultView = findViewById(R.id.check_result);
        resultView.setMovementMethod(new ScrollingMovementMethod());
    }

    public final void initCopyButton() {
        copyButton = (Button) findViewById(R.id.copy_checkinfo);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the check ends do nothing; the button is also disabled until
                // finishCheck enables it.
                if (finished) {
                    ToastUtil.showToastShort(getString(R.string.toast_copy_board));
                    DiagnoseReporter.copyToClipboard(getResultView(CheckNetworkActivity.this).getText().toString());
                }
            }
        });
        copyButton.setEnabled(false);
    }

    public final void startCheck() {
        String config = getIntent().getStringExtra("config");
        // With no config extra no presenter is created, so no results arrive, the copy button
        // stays disabled and finish has nothing to release.
        if (config == null) {
            return;
        }
        presenter = new DiagnosePresenter();
        presenter.setListener(this);
        presenter.start(config);
    }


    @Override
    public void finish() {
        // Nulling after release means a repeated finish call does not release the same presenter
        // twice.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        super.finish();
    }

    @Override
    public void onDownloadResult(String result) {
        // Empty chunks are ignored, so they neither redraw the text nor move the scroll position.
        if (!StringUtil.isEmpty(result)) {
            logBuilder.append(result);
            resultView.setText(logBuilder.toString());
            // Scrolls to the bottom after every append so the newest output stays visible.
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    @Override
    public void onPingResult(String result) {
        // Shows an error toast, whereas onIpResult shows a completion toast; both then end the
        // check the same way.
        ToastUtil.showToastShort(getString(R.string.toast_check_error));
        finishCheck(result);
    }

    @Override
    public void onIpResult(String result) {
        ToastUtil.showToastShort(getString(R.string.toast_check_complete));
        finishCheck(result);
    }

    public final void finishCheck(String log) {
        finished = true;
        copyButton.setEnabled(true);
        copyButton.setText(R.string.toast_copy_report);
        // The final log is added only to the saved report, not to the view; for example, view text
        // "A" and log "B" save "A\nB". It is captured here on the calling thread so the background
        // task does not read the view.
        final String report = resultView.getText().toString() + "\n" + log;
        ThreadPools.get().execute(new Runnable() {
            @Override
            public void run() {
                DiagnoseReporter.saveReport(report);
            }
        });
    }

    /**
     * Static accessor used by the copy listener to read the displayed text.
     */
    public static TextView getResultView(CheckNetworkActivity activity) {
        return activity.resultView;
    }

}
