/*
 * Holds the long-connection configuration sent by the server: UA address strings, SA address lists
 * and backup URIs keyed by slot, and a set of timeouts. The getters turn raw "ip:port" strings
 * into ConnAddr objects through transIpList2RemoteSocketAddrs, which drops any string that does
 * not parse and shuffles the rest, so each call can return a different order. getSaSlotHost and
 * getSaBackupSlotUrl each build a fresh map keyed by slot and leave out slots with nothing usable.
 * None of these methods change the fields.
 */
package com.quavatro.ingkee.conn.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.common.plugin.model.BaseModel;

import app.conn.link.channel.addr.ConnAddr;
import net.util.common.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 长连接配置，由服务器下发
 */
public class ConnConfig extends BaseModel implements ProguardKeep {

    //长连接UA地址列表
    @SerializedName(value = "uaip")
    public List<String> uaip;

    //长连接SA槽位地址列表
    @SerializedName(value = "slot_saip")
    public List<SaHost> slot_saip;

    //UA地址建链超时时间
    @SerializedName(value = "uaconnect_timeout")
    public int uaconnect_timeout;

    //SA地址建链超时时间
    @SerializedName(value = "saconnect_timeout")
    public int saconnect_timeout;

    //SA备份地址建链超时时间
    @SerializedName(value = "sa_backup_connect_timeout")
    public int sa_backup_connect_timeout;

    //SA备份地址接收数据超时时间
    @SerializedName(value = "sa_backup_readtimeout")
    public int sa_backup_readtimeout;

    //应用层心跳时间间隔
    @SerializedName(value = "heartbeat_interval")
    public int heartbeat_interval;

    //建链后登录超时时间
    @SerializedName(value = "handshake_timeout")
    public int handshake_timeout;

    //登录ua后等待订阅时间
    @SerializedName(value = "ua_login_timeout")
    public int ua_login_timeout;

    //订阅超时时间
    @SerializedName(value = "subscribe_timeout")
    public int subscribe_timeout;

    /**
     * 长链接SA 槽位以及对应的地址
     */
    public static class SaHost implements ProguardKeep {
        //槽位值
        @SerializedName(value = "slot")
        public int slot;

        //服务器地址
        @SerializedName(value = "ip")
        public List<String> ip;

        //备用地址列表
        @SerializedName(value = "backup_uri")
        public List<String> backup_uri;

        @Override
        public String toString() {
            return "SaHost{" +
                    "slot=" + slot +
                    ", ip=" + ip +
                    ", backup_uri=" + backup_uri +
                    '}';
        }
    }

    /**
     * 字符串转换为serveraddr
     */
    private static ConnAddr trans2RemoteSocketAddr(String addrStr) {
        //服务器地址格式为 ip:port
        String[] ipAndPorts = addrStr.split(":");
        if (ipAndPorts.length != 2) {
            return null;
        }

        // A non-numeric port throws NumberFormatException, which is printed and then handled like
        // any other bad entry by returning null.
        try {
            int port = Integer.parseInt(ipAndPorts[1]);
            String ip = ipAndPorts[0];
            // An empty host part, as in ":8080", falls through to the null return.
            if (!TextUtils.isEmpty(ip)) {
                return new ConnAddr(ip, port);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 地址列表转换为对象
     */
    private List<ConnAddr> transIpList2RemoteSocketAddrs(List<String> addrList) {
        // Null or empty input returns the shared immutable empty list, so callers must not add to
        // the result.
        if (CollectionUtils.isEmpty(addrList)) {
            return Collections.emptyList();
        }

        List<ConnAddr> list = new ArrayList<>(addrList.size());
        // Entries that fail to parse are skipped, so the result may be shorter than the input, or
        // empty.
        for (String addr : addrList) {
            ConnAddr serveraddr = trans2RemoteSocketAddr(addr);
            if (serveraddr != null) {
                list.add(serveraddr);
            }
        }

        //打乱当前连接顺序
        Collections.shuffle(list);
        return list;
    }

    /**
     * Maps each slot to its raw, unparsed backup URI strings; slots with null or empty backup_uri
     * are left out, and when two entries share a slot the later one wins.
     */
    public Map<Integer, List<String>> getSaBackupSlotUrl() {
        if (CollectionUtils.isEmpty(slot_saip)) {
            // No slot entries gives an immutable empty map.
            return Collections.emptyMap();
        }

        Map<Integer, List<String>> map = new HashMap<>();
        for (SaHost sa : slot_saip) {
            // The map holds the same list objects as this config, so changing a returned list
            // changes the config.
            List<String> backupUrls = sa.backup_uri;
            if (CollectionUtils.isEmpty(backupUrls)) {
                continue;
            }
            map.put(sa.slot, backupUrls);
        }
        return map;
    }

    /**
     * 获取当前的槽位列表
     */
    public Map<Integer, List<ConnAddr>> getSaSlotHost() {
        if (CollectionUtils.isEmpty(slot_saip)) {
            return Collections.emptyMap();
        }

        Map<Integer, List<ConnAddr>> map = new HashMap<>();
        for (SaHost sa : slot_saip) {
            List<ConnAddr> list = transIpList2RemoteSocketAddrs(sa.ip);
            if (CollectionUtils.isEmpty(list)) {
                continue;
            }
            // A later entry with the same slot replaces the earlier one.
            map.put(sa.slot, list);
        }
        return map;
    }

    /**
     * 获取当前已解析的ua地址
     */
    public List<ConnAddr> getUaHost() {
        // A null or empty uaip gives an empty list, and a non-empty result is shuffled again on
        // every call.
        return transIpList2RemoteSocketAddrs(uaip);
    }

    @Override
    public String toString() {
        return "ConnConfig{" +
                "uaip=" + uaip +
                ", slot_saip=" + slot_saip +
                ", uaconnect_timeout=" + uaconnect_timeout +
                ", saconnect_timeout=" + saconnect_timeout +
                ", sa_backup_connect_timeout=" + sa_backup_connect_timeout +
                ", sa_backup_readtimeout=" + sa_backup_readtimeout +
                ", heartbeat_interval=" + heartbeat_interval +
                ", handshake_timeout=" + handshake_timeout +
                ", ua_login_timeout=" + ua_login_timeout +
                ", subscribe_timeout=" + subscribe_timeout +
                '}';
    }
}
