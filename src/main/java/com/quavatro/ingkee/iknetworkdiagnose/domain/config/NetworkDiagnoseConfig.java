/*
 * Serializable holder for network-diagnosis settings, with counts and intervals as ints and target
 * lists for ping, traceroute, HTTP download, HTTP upload and iperf. toString prints every field
 * for logging.
 */
package com.quavatro.ingkee.iknetworkdiagnose.domain.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetworkDiagnoseConfig implements Serializable {
    public int cpu_freq;
    public int nic_speed_interval;
    public int ping_times;
    public int ping_interval;
    public List<String> ping_list;
    public List<String> trace_route_list;
    public List<HttpList> http_download_list;
    public List<HttpList> http_upload_list;
    public List<String> iperf_list;

    /**
     * Every list starts empty, so a freshly constructed config can be iterated without null
     * checks. A null arrives only if a caller or deserializer assigns one.
     */
    public NetworkDiagnoseConfig() {
        ping_list = new ArrayList<>();
        trace_route_list = new ArrayList<>();
        http_download_list = new ArrayList<>();
        http_upload_list = new ArrayList<>();
        iperf_list = new ArrayList<>();
    }

    /**
     * One HTTP transfer target: a URL with speed, data-size and duration limits, all printed by
     * toString.
     */
    public static class HttpList implements Serializable {
        public String url;
        public int max_speed;
        public int max_data_size;
        public int max_duration;

        @Override
        public String toString() {
            return "HttpList{" +
                    "url='" + url + '\'' +
                    ", max_speed=" + max_speed +
                    ", max_data_size=" + max_data_size +
                    ", max_duration=" + max_duration +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "NetworkDiagnoseConfig{" +
                "cpu_freq=" + cpu_freq +
                ", nic_speed_interval=" + nic_speed_interval +
                ", ping_times=" + ping_times +
                ", ping_interval=" + ping_interval +
                ", ping_list=" + ping_list +
                ", trace_route_list=" + trace_route_list +
                ", http_download_list=" + http_download_list +
                ", http_upload_list=" + http_upload_list +
                ", iperf_list=" + iperf_list +
                '}';
    }
}
