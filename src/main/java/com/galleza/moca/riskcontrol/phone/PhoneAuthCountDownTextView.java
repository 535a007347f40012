/*
 * A text view button for requesting a phone check code, which counts down after each click.
 * setTime must be called first to build the CountDownTimer; until then, startTimer and reset do
 * nothing. A click disables the view and starts the timer. Each tick shows the remaining seconds
 * in grey. When the countdown finishes, the view is enabled again with the
 * phone_auth_get_check_code_again text.
 */
package com.galleza.moca.riskcontrol.phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galleza.moca.R;

public class PhoneAuthCountDownTextView extends AppCompatTextView {
    public CountDownTimer timer;
    public int seconds;

    public PhoneAuthCountDownTextView(Context context) {
        super(context);
        initView();
    }

    public PhoneAuthCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PhoneAuthCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Cancels a running countdown, restores the first label and builds a fresh timer from the
     * stored seconds.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            setTextColor(Color.parseColor("#FFFFFF"));
            setText(R.string.phone_auth_get_check_code);
            setEnabled(true);
            setClickable(true);
            setTime(seconds);
        }
    }

    public final void initView() {
        setText(R.string.phone_auth_get_check_code);
        setTextColor(Color.parseColor("#FFFFFF"));
        setEnabled(true);
    }

    public final void startTimer() {
        if (timer != null) {
            setEnabled(false);
            setClickable(false);
            timer.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ticks once the view leaves the window, so they do not keep updating a detached
        // view.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performClick() {
        // startTimer runs before super, so the view is already disabled when click listeners fire.
        startTimer();
        return super.performClick();
    }

    public void setEnable(boolean enable) {
        if (enable) {
            setText(R.string.phone_auth_get_check_code);
            setTextColor(Color.parseColor("#FFFFFF"));
            setEnabled(true);
            setClickable(true);
        } else {
            setTextColor(Color.parseColor("#BBBBBB"));
            setEnabled(false);
            setClickable(false);
        }
    }

    public void setTime(int seconds) {
        this.seconds = seconds;
        // For example, setTime(60) counts 60000 ms in 1000 ms steps. The text shows whole seconds
        // left, so 59400 ms reads as 59s.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                setTextColor(Color.parseColor("#BBBBBB"));
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setClickable(true);
                setTextColor(Color.parseColor("#FFFFFF"));
                setText(R.string.phone_auth_get_check_code_again);
            }
        };
    }
}
