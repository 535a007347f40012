/*
 * Builds the app's storage directory layout as static path strings when the class initializes, and
 * offers creation, deletion and size totals over parts of it. Most paths sit under a data root in
 * external app storage, or in internal files when external storage is unavailable, split into
 * publish or develop by InkeConfig.useTestEnv. A separate cache root sits in the internal cache
 * dir. Each field is set by its build method, which reads parent fields through getters, so
 * declaration order carries the dependencies. After the fields, the static block creates every
 * directory; clearAll deletes a fixed selection and recreates the tree, and getTotalSize measures
 * that same selection.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import com.quavatro.ingkee.mechanism.config.InkeConfig;

import app.autotrack.context.GlobalContext;

import java.io.File;

public final class StoragePaths {

    /**
     * Declared first because most later initializers read it through getDataDir. Static fields
     * initialize in textual order, so a parent field read before its own initializer runs is still
     * null, and the child path would begin with "null".
     */
    public static final String dataDir = buildDataDir();
    /**
     * Built from the internal cache dir rather than dataDir; giftResourceDir is derived from it
     * and must stay declared after it.
     */
    public static final String cacheRoot = buildCacheRoot();
    public static final String cacheDir = buildCacheDir();
    /**
     * Must stay above splashDir, inkeHofDir and skillDir, which are built inside this directory.
     */
    public static final String newImageDir = buildNewImageDir();
    public static final String gifDir = buildGifDir();


    public static final String accompDir = buildAccompDir();
    public static final String lyricDir = buildLyricDir();
    public static final String liveRecordDir = buildLiveRecordDir();
    public static final String drcDir = buildDrcDir();
    public static final String userDir = buildUserDir();
    public static final String apkDir = buildApkDir();
    public static final String audioDir = buildAudioDir();
    public static final String logDir = buildLogDir();
    public static final String splashDir = buildSplashDir();
    public static final String inkeHofDir = buildInkeHofDir();
    public static final String videoDataDir = buildVideoDataDir();
    public static final String phoneInfoDir = buildPhoneInfoDir();
    public static final String shortVideoDir = buildShortVideoDir();
    /**
     * Must stay above resourceDir, videoDir, musicDir, videoEditDir and effectsDir, which are
     * built inside this directory.
     */
    public static final String vrDir = buildVrDir();

    public static final String resourceDir = buildResourceDir();
    public static final String videoDir = buildVideoDir();
    public static final String musicDir = buildMusicDir();

    public static final String videoEditDir = buildVideoEditDir();
    public static final String effectsDir = buildEffectsDir();

    public static final String giftResourceDir = buildGiftResourceDir();
    public static final String v2ResourceDownDir = buildV2ResourceDownDir();
    public static final String lovalVideoCutDir = buildLovalVideoCutDir();
    public static final String sdkLogDir = buildSdkLogDir();

    public static final String accompV2Dir = buildAccompV2Dir();

    public static final String skillDir = buildSkillDir();
    
    public static final String launchVideoDir = buildLaunchVideoDir();

    public static final String skinDir = buildSkinDir();

    public static final String recorderLogDir = buildRecorderLogDir();

    static {
        // these paths are computed but not stored
        buildFollowVideoDir();
        buildVoiceDir();
        // The static block follows all field initializers in textual order, so every path is
        // already set when createDirs runs.
        createDirs();
    }


    /**
     * The empty body is enough. Calling any static method forces class initialization, which
     * builds every path and creates the directories.
     */
    public static void init() {
    }

    public static String getAppId() {
        return GlobalContext.getAppId();
    }

    public static String getPhoneInfoDir() {
        return phoneInfoDir;
    }

    public static String getRecorderLogDir() {
        return recorderLogDir;
    }

    public static String getResourceDir() {
        return resourceDir;
    }

    //external root folder
    
    public static String getExternalDir() {
        // Uses the app-specific external files dir only when the storage state is "mounted" and
        // getExternalFilesDir returns non-null. Otherwise it falls back to internal files. The
        // result has no trailing separator, so buildDataDir adds one.
        Context context = GlobalContext.getContext();
        String external;
        if (Environment.getExternalStorageState().equals("mounted")) {
            File f = context.getExternalFilesDir(null);
            if (f != null) {
                external = f.getAbsolutePath();
            } else {
                external = context.getFilesDir().getAbsolutePath();
            }
        } else {
            external = context.getFilesDir().getAbsolutePath();
        }
        return external;
    }

    public static String getSdkLogDir() {
        return sdkLogDir;
    }

    public static String getShortVideoDir() {
        return shortVideoDir;
    }

    public static String getSkillDir() {
        return skillDir;
    }

    public static String getSkinDir() {
        return skinDir;
    }

    public static String getSplashDir() {
        return splashDir;
    }

    public static String getUserDir() {
        return userDir;
    }

    public static String getV2ResourceDownDir() {
        return v2ResourceDownDir;
    }

    public static String getVideoDir() {
        return videoDir;
    }

    public static String getVideoDataDir() {
        return videoDataDir;
    }

    public static String getVideoEditDir() {
        return videoEditDir;
    }

    public static String getVrDir() {
        return vrDir;
    }

    
    /**
     * Each build method appends a name and a separator to a parent path that already ends in a
     * separator, so results concatenate directly. For example, "<data>/" becomes "<data>/accomp/".
     */
    public static String buildAccompDir() {
        return getDataDir() + "accomp" + (File.separator);
    }

    
    public static String buildAccompV2Dir() {
        return getDataDir() + "accomp_v2" + (File.separator);
    }

    
    public static String buildApkDir() {
        return getDataDir() + "apk" + (File.separator);
    }

    
    public static String buildAudioDir() {
        return getDataDir() + ".audio" + (File.separator);
    }

    
    public static String buildCacheDir() {
        return getDataDir() + "cache" + (File.separator);
    }

    
    public static String buildDrcDir() {
        return getDataDir() + "drc" + (File.separator);
    }

    
    /**
     * Reads vrDir through its getter, so it depends on vrDir being initialized first.
     */
    public static String buildEffectsDir() {
        return getVrDir() + "effects" + (File.separator);
    }

    /**
     * mkdirs also creates missing parents, and its result is ignored, so a failed creation goes
     * unreported here.
     */
    public static void ensureDir(String str) {
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    
    /**
     * Its result is discarded in the static block, so createDirs never creates this directory.
     */
    public static String buildFollowVideoDir() {
        return getVrDir() + "video" + (File.separator) + "follow" + (File.separator);
    }

    
    public static String buildGifDir() {
        return getDataDir() + ".gif" + (File.separator);
    }

    /**
     * Deleting newImageDir also removes splash, inkehof and skill, which are nested in it.
     * createDirs then recreates the whole tree empty. This list must match the one in
     * getTotalSize.
     */
    public static void clearAll() {
        deleteByPath(getNewImageDir());
        deleteByPath(getLiveRecordDir());
        deleteByPath(getApkDir());
        deleteByPath(getAudioDir());
        deleteByPath(getShortVideoDir());
        deleteByPath(getMusicDir());
        deleteByPath(getEffectsDir());
        deleteByPath(getSdkLogDir());
        createDirs();
    }

    
    public static String buildGiftResourceDir() {
        return getCacheRoot() + "giftResource" + (File.separator);
    }

    /**
     * Directories that already exist are left as they are, so calling this again only fills in
     * missing ones.
     */
    public static void createDirs() {
        ensureDir(getDataDir());
        ensureDir(getCacheRoot());
        ensureDir(getCacheDir());
        ensureDir(getNewImageDir());
        ensureDir(getGifDir());
        ensureDir(getAccompDir());
        ensureDir(getLyricDir());
        ensureDir(getLiveRecordDir());
        ensureDir(getDrcDir());
        ensureDir(getUserDir());
        ensureDir(getApkDir());
        ensureDir(getAudioDir());
        ensureDir(getLogDir());
        ensureDir(getSplashDir());
        ensureDir(getInkeHofDir());
        ensureDir(getVideoDataDir());
        ensureDir(getPhoneInfoDir());
        ensureDir(getShortVideoDir());
        ensureDir(getVrDir());
        ensureDir(getResourceDir());
        ensureDir(getVideoDir());
        ensureDir(getMusicDir());
        ensureDir(getVideoEditDir());
        ensureDir(getEffectsDir());
        ensureDir(getGiftResourceDir());
        ensureDir(getV2ResourceDownDir());
        ensureDir(getLovalVideoCutDir());
        ensureDir(getSdkLogDir());
        ensureDir(getAccompV2Dir());
        ensureDir(getSkillDir());
        ensureDir(getLaunchVideoDir());
        ensureDir(getSkinDir());
        ensureDir(getRecorderLogDir());
    }

    
    /**
     * For appId "A" outside the test env this gives "<cache>/A.cache/"; in the test env it gives
     * "<cache>/A.cache.test/".
     */
    public static String buildCacheRoot() {
        return (getAppCacheDir() + File.separator + (!InkeConfig.useTestEnv() ? getAppId() + ".cache" : getAppId() + ".cache.test") + File.separator);
    }

    /**
     * Returns false for null, for a missing path, or for something that is neither file nor
     * directory. A plain file returns its own delete result.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        if (!file.isDirectory()) {
            return false;
        }
        // Child file deletions ignore their results. Subdirectories go through deleteByPath, which
        // recurses back here and turns any exception in that subtree into false.
        for (File child : file.listFiles()) {
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                deleteByPath(child.getAbsolutePath());
            }
        }
        // Deleting the directory fails if any child survived, so true means the whole tree is
        // gone.
        return file.delete();
    }

    
    /**
     * When getExternalDir gives "<ext>", the result is "<ext>/publish/", or "<ext>/develop/" when
     * useTestEnv is true.
     */
    public static String buildDataDir() {
        String str;
        if (!InkeConfig.useTestEnv()) {
            str = "publish";
        } else {
            str = "develop";
        }
        return getExternalDir() + File.separator + str + File.separator;
    }

    /**
     * Null or blank input returns false without touching the file system. Any exception during
     * deletion also returns false.
     */
    public static boolean deleteByPath(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        try {
            return deleteRecursively(new File(str));
        } catch (Exception e) {
            return false;
        }
    }

    
    /**
     * Nested inside newImageDir, so clearAll's deletion of that directory removes it too.
     */
    public static String buildInkeHofDir() {
        return getNewImageDir() + "inkehof" + (File.separator);
    }

    
    public static String buildLaunchVideoDir() {
        return getDataDir() + "launchVideo" + (File.separator);
    }

    public static String getAccompDir() {
        return accompDir;
    }

    
    public static String buildLiveRecordDir() {
        return getDataDir() + "liverecord" + (File.separator);
    }

    public static String getAccompV2Dir() {
        return accompV2Dir;
    }

    
    public static String buildLogDir() {
        return getDataDir() + "log" + (File.separator);
    }

    public static String getApkDir() {
        return apkDir;
    }

    
    public static String buildLovalVideoCutDir() {
        return getDataDir() + "lovalvideocut" + (File.separator);
    }

    
    /**
     * Internal app cache dir with no trailing separator; buildCacheRoot inserts one.
     */
    public static String getAppCacheDir() {
        return GlobalContext.getContext().getCacheDir().getAbsolutePath();
    }

    
    public static String buildLyricDir() {
        return getDataDir() + "lyric" + (File.separator);
    }

    public static String getAudioDir() {
        return audioDir;
    }

    
    public static String buildMusicDir() {
        return getVrDir() + "music" + (File.separator);
    }

    
    public static String getCacheDir() {
        return cacheDir;
    }

    
    public static String buildNewImageDir() {
        return getDataDir() + ".newImage" + (File.separator);
    }

    /**
     * Sums the same eight directories that clearAll deletes. Starting from 0L keeps the arithmetic
     * in long before boxing.
     */
    public static Long getTotalSize() {
        Long total = 0L + FileSizes.sizeOf(new File(getNewImageDir())) + FileSizes.sizeOf(new File(getLiveRecordDir())) + FileSizes.sizeOf(new File(getApkDir())) + FileSizes.sizeOf(new File(getAudioDir())) + FileSizes.sizeOf(new File(getShortVideoDir())) + FileSizes.sizeOf(new File(getMusicDir())) + FileSizes.sizeOf(new File(getEffectsDir())) + FileSizes.sizeOf(new File(getSdkLogDir()));
        return total;
    }

    
    public static String buildPhoneInfoDir() {
        return getDataDir() + "phoneinfo" + (File.separator);
    }

    public static String getDrcDir() {
        return drcDir;
    }

    
    public static String buildRecorderLogDir() {
        return getDataDir() + "recorder_log" + (File.separator);
    }

    public static String getEffectsDir() {
        return effectsDir;
    }

    
    public static String buildResourceDir() {
        return getVrDir() + "resource" + (File.separator);
    }

    public static String getGifDir() {
        return gifDir;
    }

    
    public static String buildSdkLogDir() {
        return getDataDir() + "sdklog" + (File.separator);
    }

    public static String getGiftResourceDir() {
        return giftResourceDir;
    }

    
    public static String buildShortVideoDir() {
        return getDataDir() + "shortVideo" + (File.separator);
    }

    public static String getCacheRoot() {
        return cacheRoot;
    }

    
    /**
     * Nested inside newImageDir, so it must be declared after newImageDir.
     */
    public static String buildSkillDir() {
        return getNewImageDir() + "skill" + (File.separator);
    }

    public static String getDataDir() {
        return dataDir;
    }

    
    public static String buildSkinDir() {
        return getDataDir() + "skin" + (File.separator);
    }

    public static String getInkeHofDir() {
        return inkeHofDir;
    }

    
    /**
     * Nested inside newImageDir, so clearAll's deletion of that directory removes it too.
     */
    public static String buildSplashDir() {
        return getNewImageDir() + "splash" + (File.separator);
    }


    public static String getLaunchVideoDir() {
        return launchVideoDir;
    }

    public static String getLiveRecordDir() {
        return liveRecordDir;
    }

    
    public static String buildUserDir() {
        return getDataDir() + "user" + (File.separator);
    }

       
    public static String buildV2ResourceDownDir() {
        return getDataDir() + "V2ResourceDown" + (File.separator);
    }

    public static String getLogDir() {
        return logDir;
    }

    
    public static String buildVideoDir() {
        return getVrDir() + "video" + (File.separator);
    }

    public static String getLovalVideoCutDir() {
        return lovalVideoCutDir;
    }

    
    public static String buildVideoDataDir() {
        return getDataDir() + "videodata" + (File.separator);
    }

    public static String getLyricDir() {
        return lyricDir;
    }

    
    public static String buildVideoEditDir() {
        return getVrDir() + "videoedit" + (File.separator);
    }

    public static String getMusicDir() {
        return musicDir;
    }

    
    /**
     * Its result is discarded in the static block, so nothing creates this directory.
     */
    public static String buildVoiceDir() {
        return getVrDir() + "voice" + (File.separator);
    }

    public static String getNewImageDir() {
        return newImageDir;
    }

    
    /**
     * Parent of resource, video, music, videoedit and effects. clearAll deletes only music and
     * effects within it.
     */
    public static String buildVrDir() {
        return getDataDir() + "vr" + (File.separator);
    }

}
