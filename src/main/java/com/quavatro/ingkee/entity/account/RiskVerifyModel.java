/*
 * Serializable risk-check result whose fields come from JSON keys of the same name, except
 * requestId, which is read from request_id. toString lists every field, starting with level and
 * score.
 */
package com.quavatro.ingkee.entity.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RiskVerifyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("action")
    public String action;
    @SerializedName("app")
    public String app;
    @SerializedName("event")
    public String event;
    /**
     * level and score are ints, so a missing key leaves them at 0 rather than null.
     */
    @SerializedName("level")
    public int level;
    @SerializedName("msg")
    public String msg;
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("score")
    public int score;
    @SerializedName("standby")
    public String standby;

    @Override
    public String toString() {
        return "RiskVerifyModel{" +
                "level=" + level +
                ", score=" + score +
                ", action='" + action + '\'' +
                ", standby='" + standby + '\'' +
                ", requestId='" + requestId + '\'' +
                ", app='" + app + '\'' +
                ", event='" + event + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
