/*
 * Carries the fields of one incoming push message as public mutable fields, plus two nested parts,
 * Alert and LiveInfo; the only logic here is toString. The string constants name values a push
 * type can take, but this class never compares against them. The class and both nested types
 * implement Serializable, so a whole model, alert and live_info included, can be Java-serialized.
 */
package com.galleza.moca.business.push.passthrough;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;

public class PushModel implements Serializable, ProguardKeep {

    /**
     * Fixed so that serialized instances stay readable after the class changes; altering it makes
     * previously written data fail to deserialize.
     */
    private static final long serialVersionUID = -8268152195856307222L;

    /**
     * 通用push
     */
    public static final String PUSH_TYPE_MESSAGE = "msg";
    /**
     * 在线通知
     */
    public static final String PUSH_ONLINE_NOTICE = "online_notice";
    /**
     * CallingSDK
     */
    public static final String PUSH_TYPE_SDK = "sdk";
    /**
     * 草稿箱提醒
     */
    public static final String PUSH_TYPE_TASK = "task";
    /**
     * 客服push
     */
    public static final String PUSH_TYPE_SERVICE = "service";
    /**
     * 视频PUSH
     */
    public static final String PUSH_TYPE_VIDEO = "video";
    /**
     * 我的通话
     */
    public static final String PUSH_TYPE_CALLING = "call";
    /**
     * 我的通话视频邀请
     */
    public static final String PUSH_TYPE_VIDEO_CALLING = "video.call";
    /**
     * 私聊/领养PUSH
     */
    public static final String PUSH_TYPE_USER = "user";
    /**
     * 基于ACS的LINK
     */
    public static final String PUSH_TYPE_LINK_NEW = "link_new";
    /**
     * 基于信鸽的LINK
     */
    public static final String PUSH_TYPE_LINK = "link";

    public static final String PUSH_AUTO_LINK_RESULT = "auto_link_result";

    public static final String PUSH_TYPE_POP = "popup";
    /**
     * 卡片赞基于ACS的PUSH
     */
    public static final String PUSH_TYPE_CARD_LIKE = "card_like";

    public static final String PUSH_TYPE_DIAGNOSIS = "diagnosis";

    public static final String PUSH_TYPE_FEED_NOTIFY = "feed_notify";
    /**
     * direct push channel
     */
    public String push_channel;
    /**
     * The string fields that are given initial values here start empty rather than null.
     * push_channel, taskid, title, subtitle, image_url, app_id, live_info and alert start as null,
     * so callers must check them before use.
     */
    public String client_config = "";
    public String cmd = "";
    public String type = "";
    public String abs = "";
    public String link = "";
    public int sys;
    /**
     * The private deprecated fields badge, msgid, logid and needack can only be reached inside
     * this class, and toString is their sole reader.
     */
    @Deprecated
    private String badge = "";
    public String user = "";
    @Deprecated
    private String msgid = "";
    public int status;
    @Deprecated
    private String logid = "";
    public int timestamp;
    // 草稿箱新增属性
    public String taskid;
    @Deprecated
    private boolean needack;
    // 客服新增属性
    public String title;
    public String subtitle;
    public String image_url;
    public LiveInfo live_info;
    public Alert alert;
    public int peerid;
    public int sender;
    public String app_id;
    /**
     * Starts as an empty list, not null, so it can be iterated or appended to without a check.
     */
    public ArrayList<String> rand = new ArrayList<>();
    public String busi_type = "";
    public int from;
    /**
     * Defaults to 0, which the trailing note calls the ordinary dial.
     */
    public int call_type = 0;// 普拨
    public int uid;

    /**
     * Prints every field, the private deprecated ones included. The ints from and call_type are
     * wrapped in quotes as if they were strings, and null references print as null.
     */
    @Override
    public String toString() {
        return "PushModel{" +
                "push_channel='" + push_channel + '\'' +
                ", client_config='" + client_config + '\'' +
                ", cmd='" + cmd + '\'' +
                ", type='" + type + '\'' +
                ", abs='" + abs + '\'' +
                ", link='" + link + '\'' +
                ", sys=" + sys +
                ", badge='" + badge + '\'' +
                ", user='" + user + '\'' +
                ", msgid='" + msgid + '\'' +
                ", status=" + status +
                ", logid='" + logid + '\'' +
                ", timestamp=" + timestamp +
                ", taskid='" + taskid + '\'' +
                ", needack=" + needack +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", image_url='" + image_url + '\'' +
                ", live_info=" + live_info +
                ", alert=" + alert +
                ", peerid=" + peerid +
                ", sender=" + sender +
                ", app_id='" + app_id + '\'' +
                ", rand=" + rand +
                ", busi_type='" + busi_type + '\'' +
                ", from='" + from + '\'' +
                ", call_type='" + call_type + '\'' +
                '}';
    }

    /**
     * Serializable, like LiveInfo, so a PushModel carrying it can be serialized.
     */
    public static class Alert implements Serializable, ProguardKeep {
        /**
         * All three fields start null and toString prints them as they are.
         */
        public String image;
        public String title;
        public String body;

        @Override
        public String toString() {
            return "Alert{" +
                    "image: " + image +
                    " title: " + title +
                    " body: " + body +
                    "}";
        }
    }

    /**
     * Serializable, so Java-serializing a PushModel with a non-null live_info works.
     */
    public static class LiveInfo implements Serializable, ProguardKeep {
        /**
         * Each field keeps its Java default, null or 0, until assigned. This type has no toString,
         * so PushModel.toString shows live_info in Object's default form.
         */
        public String portrait;
        public String liveid;
        public int gender;
        public String nick;
        public String friend_rand_id;
        public int agree;
        public int id;
    }
}
