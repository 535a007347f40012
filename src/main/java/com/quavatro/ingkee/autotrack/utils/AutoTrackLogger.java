/*
 * Static logging helpers that pass a message to android.util.Log under the fixed tag "AutoTrack"
 * at debug, info, error, warn or verbose level. Each call reads AutoTrackConstants.isDebug when it
 * is made and writes nothing unless the flag is true.
 */
package com.quavatro.ingkee.autotrack.utils;

import android.util.Log;

import com.quavatro.ingkee.autotrack.AutoTrackConstants;

public class AutoTrackLogger {

    public static void d(String logStr) {
        if(AutoTrackConstants.isDebug) {
            Log.d("AutoTrack", logStr);
        }
    }

    public static void i(String logStr) {
        if(AutoTrackConstants.isDebug){
            Log.i("AutoTrack", logStr);
        }
    }

    public static void e(String logStr) {
        if(AutoTrackConstants.isDebug){
            Log.e("AutoTrack", logStr);
        }
    }

    public static void w(String logStr) {
        if(AutoTrackConstants.isDebug){
            Log.w("AutoTrack", logStr);
        }
    }

    public static void v(String logStr) {
        if(AutoTrackConstants.isDebug){
            Log.v("AutoTrack", logStr);
        }
    }

}
