/*
 * Serializable holder for a server reply: an error code, a message, and a nested CpuInfo record of
 * per-device flags and settings. Both classes only store and return their fields through plain
 * getters and setters, with no checks or conversion.
 */
package com.quavatro.meelivevideo;

import java.io.Serializable;

public class ServerAdaptParams implements Serializable{
    /**
     * A fixed value keeps serialized instances readable as long as the class fields stay
     * compatible.
     */
    private static final long serialVersionUID = -1274699364421381433L;

    private int dm_error;
    private String error_msg;
    /**
     * Stays null until setInfo is called, so callers of getInfo must handle null.
     */
    private CpuInfo info;

    public int getDm_error() {
        return dm_error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public CpuInfo getInfo() {
        return info;
    }

    public void setDm_error(int dm_error) {
        this.dm_error = dm_error;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setInfo(CpuInfo info) {
        this.info = info;
    }

    /**
     * Nested record of device capability fields: several integer flags, a color format and a
     * preview size, plus the strings cpu_info and device_mode. Unset ints default to 0 and unset
     * strings to null.
     */
    public static class CpuInfo implements Serializable {
        private int beauty_flag;
        private int color_format;
        private String cpu_info;
        private String device_mode;
        private int hw_decoder_flag;
        private int hw_encoder_flag;
        private int preview_size;
        private int special_flag;

        public int getBeauty_flag() {
            return beauty_flag;
        }

        public int getColor_format() {
            return color_format;
        }

        public String getCpu_info() {
            return cpu_info;
        }

        public String getDevice_mode() {
            return device_mode;
        }

        public int getHw_decoder_flag() {
            return hw_decoder_flag;
        }

        public int getHw_encoder_flag() {
            return hw_encoder_flag;
        }

        public int getPreview_size() {
            return preview_size;
        }

        public int getSpecial_flag() {
            return special_flag;
        }

        public void setBeauty_flag(int beauty_flag) {
            this.beauty_flag = beauty_flag;
        }

        public void setColor_format(int color_format) {
            this.color_format = color_format;
        }

        public void setCpu_info(String cpu_info) {
            this.cpu_info = cpu_info;
        }

        public void setDevice_mode(String device_mode) {
            this.device_mode = device_mode;
        }

        public void setHw_decoder_flag(int hw_decoder_flag) {
            this.hw_decoder_flag = hw_decoder_flag;
        }

        public void setHw_encoder_flag(int hw_encoder_flag) {
            this.hw_encoder_flag = hw_encoder_flag;
        }

        public void setPreview_size(int preview_size) {
            this.preview_size = preview_size;
        }

        public void setSpecial_flag(int special_flag) {
            this.special_flag = special_flag;
        }
    }
}
