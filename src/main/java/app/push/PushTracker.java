/*
 * Builds analytics events for the push lifecycle and hands each to Trackers.sendTrackData:
 * arrival, notification show, click, and the system notification switch. Arrive, show and click
 * events copy taskid, type and the model timestamp from the PushModel, turning numbers into
 * strings. Arrival and show events also record whether notifications are enabled, as "1" or "0".
 * openNotificationSettings is a separate helper that opens the app's notification settings screen
 * when some activity can handle the intent.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import com.galleza.moca.business.push.passthrough.PushModel;
import com.quavatro.ingkee.tracker.Trackers;
import com.quavatro.ingkee.mechanism.track.codegen.TrackPushArrive;
import com.quavatro.ingkee.mechanism.track.codegen.TrackPushClick;
import com.quavatro.ingkee.mechanism.track.codegen.TrackPushShow;
import com.quavatro.ingkee.mechanism.track.codegen.TrackPushSwitchMoni;

import androidx.core.app.NotificationManagerCompat;

import app.autotrack.context.GlobalContext;
import app.autotrack.log.Logger;

import java.util.List;

public class PushTracker {

    /**
     * Reads the app-level notification switch through the global application context, so callers
     * need no Activity.
     */
    public static boolean isNotifyEnabled() {
        return NotificationManagerCompat.from(GlobalContext.getContext()).areNotificationsEnabled();
    }

    public static void trackArrive(PushModel pushModel, String pushChannel, String onlineStatus) {
        // msgAt is the arrival time on this device, while createAt is the model's own timestamp,
        // so the event carries both times.
        long msgAt = System.currentTimeMillis();
        String taskId = pushModel.taskid;
        long createAt = pushModel.timestamp;
        String type = pushModel.type;

        TrackPushArrive pushArrive = new TrackPushArrive();
        pushArrive.action = onlineStatus;
        pushArrive.msgtime = String.valueOf(createAt);
        pushArrive.source = pushChannel;
        pushArrive.task_id = taskId;
        pushArrive.timestamp = String.valueOf(msgAt);
        pushArrive.type = type;
        pushArrive.notify_enabled = isNotifyEnabled() ? "1" : "0";
        pushArrive.busi_type = pushModel.busi_type;
        Trackers.sendTrackData(pushArrive);
    }

    public static void trackClick(PushModel pushModel) {
        String taskId = pushModel.taskid;
        String msgTime = String.valueOf(pushModel.timestamp);
        String type = pushModel.type;
        String link = pushModel.link.replace("/", "%2F").replace(":", "%3A");

        TrackPushClick trackPushClick = new TrackPushClick();
        trackPushClick.msgtime = msgTime;
        trackPushClick.target = link;
        trackPushClick.task_id = taskId;
        trackPushClick.type = type;
        trackPushClick.busi_type = pushModel.busi_type;
        trackPushClick.is_notify = "0"; //该点击源是否为通知栏点击 0-否
        trackPushClick.notify_channel = pushModel.push_channel; // 点击推送通知对应渠道
        // Device brand, model and build incremental are attached only to click events.
        trackPushClick.brand = Build.BRAND;
        trackPushClick.model = Build.MODEL;
        trackPushClick.incremental = Build.VERSION.INCREMENTAL;
        Trackers.sendTrackData(trackPushClick);
    }

    public static void trackShow(PushModel pushModel) {
        String taskId = pushModel.taskid;
        String msgTime = String.valueOf(pushModel.timestamp);
        String type = pushModel.type;
        String link = pushModel.link.replace("/", "%2F").replace(":", "%3A");

        TrackPushShow trackPushShow = new TrackPushShow();
        trackPushShow.task_id = taskId;
        trackPushShow.msgtime = msgTime;
        trackPushShow.target = link;
        trackPushShow.type = type;
        trackPushShow.notify_enabled = isNotifyEnabled() ? "1" : "0";
        Trackers.sendTrackData(trackPushShow);
    }

    public static void trackSwitch() {
        TrackPushSwitchMoni trackPushSwitchMoni = new TrackPushSwitchMoni();
        // Reported as "on" or "off", unlike the "1"/"0" flags used in arrive and show events.
        trackPushSwitchMoni.status = isNotifyEnabled() ? "on" : "off";
        Trackers.sendTrackData(trackPushSwitchMoni);
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        int api = Build.VERSION.SDK_INT;

        // From API 26 the app notification settings action is keyed by the standard package extra.
        if (api >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }

        // API 21 to 25 use the same action but with "app_package" and "app_uid" extras. The two
        // API ranges do not overlap, so at most one block runs, and below API 21 the intent has no
        // action at all.
        if (api >= Build.VERSION_CODES.LOLLIPOP && api <= Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }

        // startActivity throws ActivityNotFoundException when nothing resolves the intent, so it
        // is queried first; with no match only an error is logged.
        List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            activity.startActivity(intent);
        } else {
            Logger.error("no intent error.");
        }
    }
}
