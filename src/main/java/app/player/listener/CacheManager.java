/*
 * Keeps the background-image and voice cache directories under byte limits. cleanAsync runs on the
 * IO executor and handles each configured directory in turn. It then marks the manager ready and
 * posts CacheClearedEvent; VoicePlayerManager only plays from cache while isReady is true. LRU
 * trimming feeds a directory's files, oldest first, into a throwaway LruCache whose evictions
 * delete files, while the other mode wipes a directory whose total exceeds its limit. Every
 * deletion goes through deleteRecursively, which needs the write lock and keeps files that
 * LoginManager2 reports as cache keys.
 */
package app.player.listener;

import android.text.TextUtils;

import com.quavatro.ingkee.base.utils.rx.RxExecutors;

import app.autotrack.log.Logger;
import app.login.listener.LoginManager2;

import androidx.collection.LruCache;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 缓存清理
 * <p>
 * . 传入缓存目录，单个目录所能使用的最大缓存，默认使用LRU策略
 */

public class CacheManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CacheManager instance = null;

    /**
     * Taken as a write lock by deleteRecursively; because it is reentrant, the recursive calls for
     * children on the same thread acquire it again without waiting.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 清理完毕标志
     */
    private boolean ready = false;

    /**
     * Limits are in bytes: 200 MiB is 209,715,200 and 10 MiB is 10,485,760. Building the paths
     * also creates both directories.
     */
    private final CacheDirConfig[] cacheDirs = new CacheDirConfig[]{
            new CacheDirConfig(StorageUtils.getBgCacheDir(), true, 200 * 1024 * 1024),
            new CacheDirConfig(StorageUtils.getVoiceCacheDir(),true, 10 * 1024 * 1024)
    };

    /**
     * 缓存目录配置
     */
    public static class CacheDirConfig {

        public boolean useLru;

        /**
         * Byte limit, compared against summed file lengths and used as the LruCache capacity.
         */
        public int maxSize;

        public String path;

        public CacheDirConfig(String path, boolean useLru, int maxSize) {
            this.path = path;
            this.useLru = useLru;
            this.maxSize = maxSize;
        }
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否完成准备
     */
    public boolean isReady() {
        return ready;
    }

    private boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 异步清理缓存
     */
    public void cleanAsync() {
        if (cacheDirs != null && cacheDirs.length > 0) {
            RxExecutors.Io.execute(new Runnable() {
                @Override
                public void run() {
                    // Cleared first so isReady reports false while files may still be deleted; the
                    // player streams instead of reading the cache meanwhile.
                    ready = false;// 清理过程重置
                    long stime = System.currentTimeMillis();
                    for (CacheDirConfig cacheDir : cacheDirs) {
                        if (cacheDir != null) {
                            if (cacheDir.useLru) {
                                trimLru(cacheDir);
                            } else {
                                clearOversized(cacheDir);
                            }
                        }
                    }
                    // Set and announced after every directory is processed, including directories
                    // that were missing or skipped.
                    ready = true;
                    EventBus.getDefault().post(new CacheClearedEvent());
                    Logger.log("SVCacheManager:", "清理缓存开始 - 结束 : " + (System.currentTimeMillis() - stime));
                }
            });
        }
    }

    /**
     * 目录内文件总大小超过最大size时删除整个目录
     */
    private void clearOversized(CacheDirConfig cacheDirConfig) {
        if (!TextUtils.isEmpty(cacheDirConfig.path)) {
            File file = new File(cacheDirConfig.path);
            if (!file.isDirectory()) {
                return;
            }

            File[] files = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.isFile()) {
                        return true;
                    }
                    return false;
                }
            });

            // Only regular files directly inside the directory count toward the total. When the
            // total exceeds maxSize, the directory itself is deleted too, and
            // StorageUtils.getCacheDir2 recreates it on the next path lookup.
            if (files != null && files.length != 0) {
                int cacheSize = 0;
                for (int i = 0; i < files.length; i++) {
                    cacheSize += files[i].length();
                }

                if (cacheSize > cacheDirConfig.maxSize) {
                    try {
                        deleteRecursively(file);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

            }

            return;

        } else {
            return;
        }
    }

    /**
     * trimLru策略
     */
    private void trimLru(CacheDirConfig cacheDirConfig) {
        // A non-positive limit skips trimming entirely. Because sizeOf returns the file length,
        // the cache capacity is a byte total: with a 10 MiB limit and files of 4, 4 and 4 MiB
        // added oldest first, the third put reaches 12 MiB and evicts the oldest, leaving 8 MiB.
        if (cacheDirConfig.maxSize <= 0) return;
        LruCache<String, Integer> lruCache = new LruCache<String, Integer>(cacheDirConfig.maxSize) {
            @Override
            public void entryRemoved(boolean evicted, String key, Integer oldValue, Integer newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                // Only capacity evictions delete files; a replaced or explicitly removed entry is
                // left on disk.
                if (evicted) {
                    if (!TextUtils.isEmpty(key)) {
                        try {
                            File file = new File(key);
                            deleteRecursively(file);
                            Logger.d("SVCacheManager删除缓存：" + key);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public int sizeOf(String key, Integer value) {
                int i = value != null ? value : 0;
                return i;
            }
        };

        // The cache is discarded afterwards; it exists only to drive evictions while it is being
        // filled.
        populateLruCache(cacheDirConfig, lruCache);
    }

    /**
     * 填充lru目录
     *
     * @param cacheDirConfig 需要清理缓存的路径
     */
    private void populateLruCache(CacheDirConfig cacheDirConfig, LruCache<String, Integer> lruCache) {

        if (cacheDirConfig == null || TextUtils.isEmpty(cacheDirConfig.path)) return;
        String dir = cacheDirConfig.path;

        File file = new File(dir);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isFile()) {
                    return true;
                }
                return false;
            }
        });
        if (files != null && files.length != 0) {

            try {
                // Sorts oldest lastModified first so the oldest files are evicted first; files
                // gone since listing sort to the front. If sorting throws, files are added in
                // listing order.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        boolean lhsInvalid = lhs == null || !lhs.exists();
                        boolean rhsInvalid = rhs == null || !rhs.exists();


                        if (lhsInvalid && rhsInvalid) return 0;

                        if (lhsInvalid) return -1;

                        if (rhsInvalid) return 1;

                        return Long.compare(lhs.lastModified(), rhs.lastModified());
                    }
                });
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }


            try {
                for (File f : files) {
                    int length = (int) f.length();
                    // Files over 100 MiB (104,857,600 bytes) are never counted toward the limit
                    // and never evicted.
                    if (length < 0 || length > 100 * 1024 * 1024) continue;// 忽略超过100MB的文件
                    lruCache.put(f.getAbsolutePath(), (int) f.length());
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }
        }
    }


    /**
     * 递归删除文件和文件
     */
    private void deleteRecursively(File resource) {
        boolean tryLock = false;
        try {
            // Waits at most 100 ms for the lock; on timeout nothing in this subtree is deleted and
            // no error is reported.
            tryLock = lock.writeLock().tryLock(100, TimeUnit.MILLISECONDS);
            if (tryLock && fileExists(resource)) {
                if (resource.isFile()) {
                    // Files whose path LoginManager2 reports as a cache key are kept, which also
                    // leaves their directory non-empty.
                    if(!LoginManager2.getInstance().isCacheKey(resource.getAbsolutePath())) {
                        resource.delete();
                    }
                } else if (resource.isDirectory()) {
                    File[] childFiles = resource.listFiles();
                    if (childFiles == null ||  childFiles.length==0) {
                        resource.delete();
                    }
                    for (int i = 0; i < childFiles.length; i++) {
                        this.deleteRecursively(childFiles[i]);
                    }
                    // Deletes the directory after its children; the call returns false when any
                    // child was kept.
                    boolean isDel =  resource.delete();;
                    Logger.d("SVCacheManagerisDelete: "+isDel);
                }
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } finally {
            // Unlocks only when this call acquired the lock, matching each successful tryLock.
            if (tryLock) {
                lock.writeLock().unlock();
            }
        }
    }
}
