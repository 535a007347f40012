/*
 * Handles server pushes arriving on the long connection, delivering each push through PushNotifier
 * and acknowledging those that ask for it. A closeCmd message carries pushes: without the ONE_CODE
 * flag all of them are delivered at once; with it, pushes marked needack are parked in pendingAcks
 * by task id and an ack listing those ids is sent back, while the rest are delivered immediately.
 * A resetCmd message confirms acks, and each confirmed task's parked push is delivered at that
 * point. An optional AckListener hears of arrivals, ack send results and confirmations, and the
 * other channel events are passed on to ChannelEvents.
 */
package push;

import android.text.TextUtils;

import app.conn.link.channel.ChannelEvents;
import app.conn.link.channel.ChannelListener;
import app.conn.link.channel.ConnMessage;
import app.conn.link.channel.addr.ConnAddr;
import i.m.a.f.protocol.CommandCodes;
import i.m.a.f.protocol.ProtocolFlags;
import net.garmeren.util.CoreUtils;
import net.garmeren.util.LogFacade;
import app.conn.core.LongConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushHandler implements ChannelListener {

    /**
     * Each callback gets the user value from the client and the task ids involved; onSendSynResult
     * gets status 0 on success, or 1 with the cause on failure.
     */
    public interface AckListener {
        void onPushArrive(long uid, List<String> taskList);

        void onSendSynResult(long uid, List<String> taskList, int status, Throwable cause);

        void onRevAckResult(long uid, List<String> taskList);
    }

    public volatile AckListener ackListener;

    /**
     * Must be set through setClient before pushes arrive, because acks are built, sent and
     * reported through it.
     */
    public LongConnection client;
    public static PushHandler instance = new PushHandler();
    /**
     * Maps a task id to its parked push; it is a concurrent map because the ack-send failure
     * callback removes entries outside the read path. A duplicate task id overwrites the earlier
     * push.
     */
    public Map<String, JSONObject> pendingAcks = new ConcurrentHashMap<>();

    public static PushHandler getInstance() {
        return instance;
    }

    public PushHandler setClient(LongConnection client) {
        this.client = client;
        return this;
    }

    @Override
    public void onChannelRead(ConnMessage msg) {
        // 收到的推送、需要进行ack
        if(CommandCodes.closeCmd.equals(msg.command))
        {
            LogFacade.debug("Push", "收到推送消息~");
            // Without ONE_CODE no ack is expected, so needack is not checked and every push is
            // delivered immediately.
            if (!ProtocolFlags.ONE_CODE.equals(msg.flags)) {
                CoreUtils.parseJsonMessages(msg.body, pushJson -> {
                    PushNotifier.getInstance().notifyPush(pushJson);
                });
                return;
            }

            final List<String> needAckList = new ArrayList<>();
            CoreUtils.parseJsonMessages(msg.body, pushJson-> {
                collectAck(needAckList, pushJson);
            });

            // push#ack
            if (!needAckList.isEmpty()) {
                LogFacade.debug("Push","needAckList = " + needAckList.toString());

                if (ackListener != null) {
                    ackListener.onPushArrive(client.getUser().value, needAckList);
                }
                String content = buildAckPayload(needAckList);

                ConnMessage req = client.buildPacket(CommandCodes.resumeCmd);
                req.flags = ProtocolFlags.ONE_CODE;
                req.sequence = msg.sequence;
                req.body = content;

                // async
                client.doSend(req, new LongConnection.SendCallback() {
                    @Override
                    public void onSuccess() {
                        LogFacade.info("Push","推送ACK消息发送完成");
                        if (ackListener != null) {
                            ackListener.onSendSynResult(client.getUser().value, needAckList, 0, null);
                        }
                    }

                    @Override
                    public void onFailure(int code, Throwable cause) {
                        LogFacade.error("Push","推送ACK消息发送失败，code: " + code, cause);
                        // A failed ack drops the parked pushes, so a later confirmation finds
                        // nothing and those pushes are not delivered through handleAckResponse.
                        for (String taskId : needAckList) {
                            pendingAcks.remove(taskId);
                        }

                        if (ackListener != null) {
                            ackListener.onSendSynResult(client.getUser().value, needAckList, 1, cause);
                        }
                    }
                });
            }
        } else if (CommandCodes.resetCmd.equals(msg.command)) {
            // 收到推送的ack响应
            final List<String> taskList = new ArrayList<>();
            CoreUtils.parseJsonMessages(msg.body, pushJson -> {
                handleAckResponse(taskList, pushJson);
            });

            LogFacade.debug("Push","收到推送ACK响应，taskList = " + taskList.toString());

            if (ackListener != null) {
                ackListener.onRevAckResult(client.getUser().value, taskList);
            }
        }
    }

    /**
     * Builds a JSON array with one object per id, in order, and lets the client wrap it; for ids
     * t1 and t2 the array is [{"taskid":"t1"},{"taskid":"t2"}].
     */
    public final String buildAckPayload(Iterable<String> needAckList) {
        JSONArray frameList = new JSONArray();
        for (String taskId : needAckList) {
            try {
                JSONObject frameBody = new JSONObject();
                frameBody.put("taskid", taskId);
                frameList.put(frameBody);
            } catch (JSONException e) {
                throw new RuntimeException("impossible", e);
            }
        }

        return client.buildBatchPayload(frameList);
    }

    private void handleAckResponse(List<String> taskList, JSONObject pushJson) {
        String taskId = pushJson.optString("taskid");
        // Every non-empty task id is reported to the listener, but only ids that are still parked
        // deliver a push, so a repeated confirmation delivers nothing the second time.
        if (!TextUtils.isEmpty(taskId)) {
            taskList.add(taskId);
            if (pendingAcks.containsKey(taskId)) {
                JSONObject publicPush = pendingAcks.remove(taskId);

                PushNotifier.getInstance().notifyPush(publicPush);
            }
        }
    }

    private void collectAck(List<String> needAckList, JSONObject pushJson) {
        // Pushes without needack, where an absent flag counts as false, are delivered straight
        // away.
        if (pushJson.optBoolean("needack", false)) {
            String taskId = pushJson.optString("taskid");
            if (!TextUtils.isEmpty(taskId)) {
                needAckList.add(taskId);
                pendingAcks.put(taskId, pushJson);
            }
        } else {
            PushNotifier.getInstance().notifyPush(pushJson);
        }
    }

    @Override
    public void onConnectStart() {
        // Parked pushes from the previous connection are dropped when a new connection starts, so
        // confirmations received after reconnecting find nothing to deliver.
        pendingAcks.clear();
    }

    public void setOnPushAckStatusChangedListener(AckListener l) {
        this.ackListener = l;
    }

    @Override
    public void onChannelActive() {
        // This and the remaining channel events are forwarded with this handler passed as the
        // source.
        ChannelEvents.onChannelActive(this);
    }

    @Override
    public void onChannelInActive() {
        ChannelEvents.onChannelInActive(this);
    }

    @Override
    public void onConnectCanceled(ConnAddr addr, long cost) {
        ChannelEvents.onConnectCanceled(this, addr, cost);
    }

    @Override
    public void onConnectFailed(Throwable cause, long cost) {
        ChannelEvents.onConnectFailed(this, cause, cost);
    }

    @Override
    public void onConnectSuccess(ConnAddr addr, long cost) {
        ChannelEvents.onConnectSuccess(this, addr, cost);
    }

    @Override
    public void onExceptionCaught(Throwable cause) {
        ChannelEvents.onExceptionCaught(this, cause);
    }

    @Override
    public void onShutdown() {
        ChannelEvents.onShutdown(this);
    }

    @Override
    public void onUserEvent(Object evt) {
        ChannelEvents.onUserEvent(this, evt);
    }
}
