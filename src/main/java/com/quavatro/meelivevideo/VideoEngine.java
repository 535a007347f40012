/*
 * Loads the SDK's native libraries once per process, either by name through loadLibraries() or
 * from .so files found under a directory through loadLibraries(Context, String). Both share
 * isLibsLoaded, so after either succeeds the other returns at once. getFilePath builds the
 * name-to-path map for the directory variant, loadLibrary loads a single file by path, and
 * isCompatibleDevice reports NEON support via CpuInfo.
 */
package com.quavatro.meelivevideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.quavatro.meelivevideo.utilities.SDKToolkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoEngine {
    private static final String TAG = "VideoEngine";

    private static VideoEngine s_Inst;

    private static boolean isLibsLoaded = false;

    public static synchronized VideoEngine getInst() {
        if (s_Inst == null)
            s_Inst = new VideoEngine();
        return s_Inst;
    }

    /**
     * Walks dir recursively and maps each file name to its absolute path; a name found in two
     * directories is logged, and the later one overwrites the earlier. A null listFiles result, as
     * for a non-directory or unreadable one, adds nothing.
     */
    private static void getFilePath(Map<String, String> map, File dir) {
        File[] filearr = dir.listFiles();
        if (null == filearr)
            return;
        for (File fd : filearr) {
            if (fd.isFile()) {
                if (map.containsKey(fd.getName())){
                    SDKToolkit.INKELOGE(TAG, String.format("%s have the same name in different directory.", fd.getName()));
                }
                map.put(fd.getName(), fd.getAbsolutePath());
            } else if(fd.isDirectory()) {
                getFilePath(map, fd);
            }
        }
    }

    public static boolean isCompatibleDevice() {
        return CpuInfo.getInstance().isSupportNEON();
    }

    /**
     * The flag is set before the first load, so if a load throws UnsatisfiedLinkError partway,
     * later calls skip loading. Libraries load in the listed order, with c++_shared first.
     */
    public static synchronized void loadLibraries() {
        if (!isLibsLoaded){
            isLibsLoaded = true;
            System.loadLibrary("c++_shared");

            System.loadLibrary("soundtouch");
            System.loadLibrary("CommonSDKModule");
            System.loadLibrary("elevoc_single_rn");
            System.loadLibrary("SpeechEnginen");

            System.loadLibrary("yuv");
            System.loadLibrary("cache");
            System.loadLibrary("NeptuneEG");
            System.loadLibrary("fdk-aac");
            System.loadLibrary("ijkffmpeg");
            System.loadLibrary("Kronos");

            System.loadLibrary("InkeNetInspector");
            System.loadLibrary("NetworkLinkPreference");
            System.loadLibrary("openh264");
            System.loadLibrary("mp4v2");

            System.loadLibrary("ikquic");
            System.loadLibrary("ijksdl");
            System.loadLibrary("ijkplayer");
            System.loadLibrary("MediaSdk");
        }
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public static synchronized boolean loadLibrary(String libPath) {
        SDKToolkit.INKELOGE("ljc", "loadLibrary libPath=" + libPath);
        // A null or empty path, a path that is not an existing file, or a failed load all return
        // false instead of throwing.
        if (TextUtils.isEmpty(libPath)) {
            SDKToolkit.INKELOGE("ljc", "libPath is null!");
            return false;
        }

        File libFile = new File(libPath);
        if (!libFile.isFile() || !libFile.exists()) {
            SDKToolkit.INKELOGE("ljc", "libFile not exists or is not a file.");
            return false;
        }

        try {
            System.load(libPath);
        } catch (Exception | UnsatisfiedLinkError e) {
            SDKToolkit.INKELOGE("ljc", "load library fail e:" + e.toString());
            return false;
        }
        return true;
    }

    public static synchronized boolean loadLibraries(Context context, String directoryPath) {
        // Returns true at once if either loader has already succeeded.
        if (isLibsLoaded)
            return isLibsLoaded;

        File dir = new File(directoryPath);
        if (dir.isFile() || !dir.exists()) {
            SDKToolkit.INKELOGE(TAG, "directoryPath not exists or is a file.");
            return false;
        }

        Map<String, String> map = new HashMap<>();
        getFilePath(map, dir);
        // An empty tree returns false before any library is loaded.
        if(map.size() == 0){
            SDKToolkit.INKELOGE(TAG, "map is null.");
            return false;
        }
        // Double-brace initializer: an anonymous ArrayList subclass filled in its instance block.
        // The list order is the load order, and the list is not the same set as the names in
        // loadLibraries().
        List<String> libs = new ArrayList<String>() {
            {
                add("libc++_shared.so");

                add("libsoundtouch.so");
                add("libCommonSDKModule.so");
                add("libyuv.so");
                add("libcache.so");
                add("libfdk-aac.so");
                add("libijkffmpeg.so");
                add("libKronos.so");

                add("libNetworkLinkPreference.so");
                add("libopenh264.so");
                add("libzegoliveroom.so");
                add("libijksdl.so");
                add("libijkplayer.so");
                add("libMediaSdk.so");
            }
        };

        Throwable exception = null;
        for (String lib : libs){
            // Every listed file must be present; a missing one returns false at once, though
            // libraries loaded earlier in the loop stay loaded.
            if (map.containsKey(lib)){
                try {
                    System.load(map.get(lib));
                } catch (Throwable e) {
                    SDKToolkit.INKELOGE(TAG, String.format("load %s failed.", lib));
                    // A load failure stops the loop and is reported below; isLibsLoaded stays
                    // false, so a later call may try again.
                    exception = e;
                    break;
                }
            } else {
                SDKToolkit.INKELOGE(TAG, String.format("%s not exists.", lib));
                return false;
            }

        }

        if (null != exception){
            exception.printStackTrace();
            return false;
        }
        // Set only after every listed library has loaded.
        isLibsLoaded = true;
        return true;
    }

}
