/*
 * Logs at error level through Log only while the static enabled flag, off by default, is set.
 */
package i.q.muxer;

import android.util.Log;

public class DebugLog
{
    public static boolean enabled = false;
    
    public DebugLog()
    {
        ;
    }
    
    static public void log(String tag, Object msg)
    {
        if(enabled)
        {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
