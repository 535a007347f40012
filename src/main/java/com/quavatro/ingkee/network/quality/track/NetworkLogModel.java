/*
 * Holds one network request's measurements, all as strings, and has two ways to output them. Gson
 * uses the @SerializedName keys, such as "0_total" or "net_score", when NetworkLogManager
 * serializes a batch. toString builds an org.json object by hand with the same keys, so a renamed
 * annotation must also be renamed there to keep both outputs alike.
 */
package com.quavatro.ingkee.network.quality.track;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable, so every field here must stay a serializable type.
 */
public class NetworkLogModel implements Serializable {
    public String reqTime; //此次请求的开始时间
    public String reqScheme; //此次请求的Scheme
    public String reqHost; //此次请求的Host
    public String reqPath; //此次请求的Path
    public String reqMethod; //此次请求的方法
    public String reqBody; //数据上行
    public String respTime;
    public String respSize;
    public String respCode; //http返回码
    public String cost; //当前url总耗时
    public String netProtocolName; //网络协议名
    public String ip; //IP地址

    public String exid;
    /**
     * The numeric prefixes only change the JSON key; Gson writes this field as "0_total", not
     * "total".
     */
    @SerializedName("0_total")
    public String total; //request总耗时
    @SerializedName("1_task")
    public String task; //task队列等待时间
    @SerializedName("2_dns")
    public String dns; //DNS耗时
    @SerializedName("3_connect")
    public String connect; //TCP连接耗时
    @SerializedName("4_block")
    public String block;
    @SerializedName("5_req")
    public String req;
    public String secureConnect; //SSL连接耗时
    public String totalBytesSent; //此次发送到字节内容
    public String totalBytesReceived; //此次收到的字节内容
    /**
     * Starts as "1" and keeps that value unless the code that fills the model changes it.
     */
    public String conReused = "1"; //是否复用连接
    public String fetchStart;
    public String reqStart;
    public String reqCost;
    public String resCost; // 响应Cost
    public String ucost;

    @SerializedName("TLSProtocolVersion")
    public String tlsProtocolVersion; //TLS版本号
    /**
     * Starts as "-1", so a record that never sets it still reports a value.
     */
    @SerializedName("dns_optimize")
    public String dnsOptimize = "-1";
    /**
     * The three scores and netStatus default to empty strings rather than null, so they are always
     * present in toString output.
     */
    @SerializedName("net_status")
    public String netStatus = "";
    /**
     * The JSON key "net_score" maps to the field delayScore; the names differ on purpose of the
     * annotation, so search by key, not field name.
     */
    @SerializedName("net_score")
    public String delayScore = "";
    @SerializedName("stability_score")
    public String stabilityScore = "";
    @SerializedName("wait_score")
    public String waitScore = "";


    /**
     * Puts every field under the same key its annotation or field name gives Gson. org.json's put
     * drops a key whose value is null, so unset fields are absent from this output. JSONException
     * is caught, and whatever was added before the failure is still returned.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reqTime", reqTime);
            jsonObject.put("reqScheme", reqScheme);
            jsonObject.put("reqHost", reqHost);
            jsonObject.put("reqPath", reqPath);
            jsonObject.put("reqMethod", reqMethod);
            jsonObject.put("reqBody", reqBody);
            jsonObject.put("respTime", respTime);
            jsonObject.put("respSize", respSize);
            jsonObject.put("respCode", respCode);
            jsonObject.put("cost", cost);
            jsonObject.put("ip", ip);
            jsonObject.put("exid", exid);
            jsonObject.put("0_total", total);
            jsonObject.put("1_task", task);
            jsonObject.put("2_dns", dns);
            jsonObject.put("3_connect", connect);
            jsonObject.put("4_block", block);
            jsonObject.put("5_req", req);
            jsonObject.put("secureConnect", secureConnect);
            jsonObject.put("totalBytesSent", totalBytesSent);
            jsonObject.put("totalBytesReceived", totalBytesReceived);
            jsonObject.put("conReused", conReused);
            jsonObject.put("fetchStart", fetchStart);
            jsonObject.put("reqStart", reqStart);
            jsonObject.put("reqCost", reqCost);
            jsonObject.put("resCost", resCost);
            jsonObject.put("ucost", ucost);
            jsonObject.put("netProtocolName", netProtocolName);
            jsonObject.put("TLSProtocolVersion", tlsProtocolVersion);
            jsonObject.put("dns_optimize", dnsOptimize);
            jsonObject.put("net_status", netStatus);

            // "net_score" is filled from delayScore, matching the annotation above.
            jsonObject.put("net_score", delayScore);
            jsonObject.put("stability_score", stabilityScore);
            jsonObject.put("wait_score", waitScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
