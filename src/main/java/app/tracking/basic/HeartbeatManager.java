/*
 * Reports whether the app is in the foreground (1) or background (2) as heartbeat tracking
 * records. start schedules a task that fires 5 s later and then every 60 s. Each tick posts a
 * single message to HeartbeatHandler, which calls doCheckIn on the handler's looper thread to read
 * the app state and send it. The static foregroundState remembers the last state sent, so repeated
 * background heartbeats are collapsed.
 */
package app.tracking.basic;

import android.os.Handler;
import android.os.Message;

import com.galleza.moca.base.AppStateComponent;
import com.quavatro.ingkee.tracker.Trackers;
import com.quavatro.ingkee.mechanism.track.codegen.TrackBasicHeartbeat;

import core.base.task.TaskScheduler;
import core.base.task.TimerTaskBase;

import java.lang.ref.WeakReference;

/**
 * 前后台心跳包上传
 */
public class HeartbeatManager {
    private static final int MSG_HEARTBEAT_CHECK = 1;

    // 启动后5秒，定时60秒
    private static final long DELAY = 5 * 1000;
    private static final long PERIOD = 60 * 1000;

    //上次心跳状态
    public static volatile int foregroundState = 1;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that first touches
     * HeartbeatHolder.
     */
    public final HeartbeatHandler handler;
    public final TaskScheduler timer = new TaskScheduler();
    public HeartbeatTask heartbeatTask;

    public static HeartbeatManager getInstance() {
        return HeartbeatHolder.get();
    }

    /**
     * 发送心跳包
     */
    public static void sendHeartbeat(int errorCode, String duration, int state) {

        // States 1, 2, 2, 2, 1 send records for 1 and 2, skip the next two 2s, then send 1.
        if (state == 2 && foregroundState == 2) { //避免上报2次后台心跳
            foregroundState = state;
            return;
        }

      foregroundState = state;

        TrackBasicHeartbeat data = new TrackBasicHeartbeat();
        data.action = String.valueOf(state);
        data.duration_ms = duration;
        data.errcode = String.valueOf(errorCode);
        // Location fields are always sent blank.
        data.latitude = "";
        data.longitude = "";
        Trackers.sendTrackData(data);
    }

    /**
     * 返回app前后台状态
     * 1：前台，2：后台
     */
    public final int getForegroundState() {
        return AppStateComponent.isBackground() ? 2 : 1;
    }

    public final void doCheckIn() {
        sendHeartbeat(0, String.valueOf(0), getForegroundState());
    }

    /**
     * Each call builds a new task and schedules it, replacing the heartbeatTask reference.
     */
    public final void scheduleTimer() {
        try {
            heartbeatTask = new HeartbeatTask();
            timer.schedule( heartbeatTask, DELAY, PERIOD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class HeartbeatHolder {

        public static final HeartbeatManager INSTANCE = new HeartbeatManager();

        public static HeartbeatManager get() {
            return INSTANCE;
        }
    }


    public void start() {
        scheduleTimer();
    }

    public HeartbeatManager() {
        handler = new HeartbeatHandler(this);
    }

    public static class HeartbeatHandler extends Handler {

        /**
         * A weak reference, so the handler does not keep the manager alive; messages that arrive
         * after it is collected are dropped.
         */
        public WeakReference<HeartbeatManager> ownerRef;

        public HeartbeatHandler(HeartbeatManager owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }
            final HeartbeatManager owner = ownerRef.get();
            switch (msg.what) {
                case MSG_HEARTBEAT_CHECK:
                    owner.doCheckIn();
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public class HeartbeatTask extends TimerTaskBase {
        @Override
        public void run() {
            if (handler != null) {
                // Removing before sending leaves at most one pending check in the queue.
                handler.removeMessages(MSG_HEARTBEAT_CHECK);
                handler.sendEmptyMessage(MSG_HEARTBEAT_CHECK);
            }
        }
    }
}
