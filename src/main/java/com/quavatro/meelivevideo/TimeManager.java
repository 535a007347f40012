/*
 * Lazily created singleton that owns one named Timer thread; startTimerTask runs a task at once
 * and then repeatedly at a fixed delay, and stopTimerTask cancels it.
 */
package com.quavatro.meelivevideo;


import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimeManager {

    private Timer timer;

    private static TimeManager timerManager = null;

    public static TimeManager getInstance() {
        if(null == timerManager) {
            timerManager = new TimeManager();
        }
        return timerManager;
    }

    private TimeManager() {
        timer = new Timer("videoSenderH264");

    }

    public void startTimerTask(TimerTask task, int millisecond) {
        // Purging first removes cancelled tasks from the timer's queue.
        timer.purge();

        if(null == task) {
            task = new TimerTask() {
                @Override
                public void run() {
            }
            };
        }

        try {
            // Timer.schedule throws for a non-positive period or for a task already scheduled or
            // cancelled; the empty catch turns such calls into no-ops.
            timer.schedule(task, new Date(), millisecond);
        }catch (Exception e) {

        }
    }

    public void stopTimerTask(TimerTask task) {
        if(null != task) {
            task.cancel();
        }
    }

}
