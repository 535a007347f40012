/*
 * Plain data holder for network-diagnosis settings: a CPU frequency, a NIC traffic sampling
 * interval, ping count and interval, ping and trace-route target lists, and HTTP download and
 * upload targets. Each HTTP target is an HttpList carrying a URL plus speed, size and duration
 * limits. Fields are public and snake_case and are filled or read directly rather than through
 * accessors; toString renders every field on one line.
 */
package com.quavatro.ingkee.network.diagnose.api;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;
import java.util.List;

public class NetworkDiagnoseConfig implements ProguardKeep {
    public int cpu_freq;
    public int nic_speed_interval;     // 网卡流量测试间隔
    public int ping_times;              // ping测试次数
    public int ping_interval;           // ping 间隔
    /**
     * Each list starts as an empty ArrayList, so a reader can iterate it without a null check
     * unless something assigns null to it.
     */
    public List<String> ping_list = new ArrayList<>();  // ping测试的目标域名列表
    public List<String> trace_route_list = new ArrayList<>();   // trace route测试的目标域名
    public List<HttpList> http_download_list = new ArrayList<>(); // http下载测试的目标资源url列表
    public List<HttpList> http_upload_list = new ArrayList<>();


    @Override
    public String toString() {
        // The list fields are printed through their elements' own toString, so each HttpList entry
        // appears in its HttpList{...} form.
        return "NetwokDiagnoseConfig{" +
                "cpu_freq=" + cpu_freq +
                ", nic_speed_interval=" + nic_speed_interval +
                ", ping_times=" + ping_times +
                ", ping_interval=" + ping_interval +
                ", ping_list=" + ping_list +
                ", trace_route_list=" + trace_route_list +
                ", http_download_list=" + http_download_list +
                ", http_upload_list=" + http_upload_list +
                '}';
    }

    /**
     * One HTTP test target; its three limits are plain ints, and the code shown gives no units for
     * them.
     */
    public static class HttpList implements ProguardKeep {
        public String url;  // 资源的URL
        public int max_speed; // 最大速度限制
        public int max_data_size; // 最大资源大小
        public int max_duration;    // 最大时长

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

}
