/*
 * Public response fields with defaults. isSuccessful is true only when err is 0 and isEmulator
 * only when device_type is exactly 1, so a fresh instance reads as successful and not an emulator.
 */
package com.quavatro.ingkee.mechanism.shuzilm;

import com.quavatro.ingkee.base.utils.ProguardKeep;

public class DDIResponse implements ProguardKeep {
    public int err = 0;
    public String ver = "";
    public int protocol = 2;
    public int device_type = 0;
    public int normal_times = 0;
    public int duplicate_times = 0;
    public int update_times = 0;
    public int recall_times = 0;

    public DDIResponse() {
    }

    public boolean isSuccessful() {
        return this.err == 0;
    }
    
    public boolean isEmulator() {
    	return device_type == 1;
    }
}
