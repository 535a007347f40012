/*
 * Builds and installs Fresco's global image pipeline. initialize builds the config from
 * newPipelineConfigBuilder, which combines the shared OkHttp client, the memory-class-based bitmap
 * cache limits, a pooled executor supplier, two disk caches and a memory-trim registry tied to
 * system memory callbacks. Both disk caches sit under the directory from getBasePath, one in cache
 * and one in small/cache.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import app.autotrack.context.GlobalContext;
import app.network.http.NetworkHolder;
import app.storage.StoragePaths;

import java.io.File;

public class ImagePipelineConfigs {
    public static void initialize(Context applicationContext) {
        ImagePipelineConfig config = newPipelineConfigBuilder(applicationContext).build();
        Fresco.initialize(applicationContext, config);
    }

    public static ImagePipelineConfig.Builder newPipelineConfigBuilder(Context applicationContext) {
        // The registry is registered for system component callbacks before it goes to the builder.
        // That way, the trimmables Fresco registers with it are trimmed when the system reports
        // memory pressure.
        MemoryTrimRegistry registry = new MemoryTrimRegistry();
        applicationContext.registerComponentCallbacks(registry);
        // Bitmaps decode as RGB_565, two bytes per pixel instead of four for ARGB_8888.
        // Downsampling lets large images decode at a reduced size.
        return OkHttpImagePipelineConfigFactory.newBuilder(applicationContext, NetworkHolder.getClient())
                .setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheSupplier(GlobalContext.getActivityManager()))
                .setBitmapsConfig(getBitmapConfig())
                .setDownsampleEnabled(true)
                .setExecutorSupplier(new PoolExecutorSupplier())
                .setMainDiskCacheConfig(getMainDiskCacheConfig())
                .setSmallImageDiskCacheConfig(getSmallDiskCacheConfig())
                .setMemoryTrimmableRegistry(registry);
    }

    public static Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.RGB_565;
    }

    public static String getBasePath() {
        return StoragePaths.getNewImageDir();
    }

    public static DiskCacheConfig getMainDiskCacheConfig() {
        // The path is built by plain concatenation, so getBasePath must end with a separator for
        // it to match the base directory plus "cache" given to the config. The directory is
        // created up front, and the 40/20/10 MB limits apply as free disk space shrinks.
        final String cachePath = getBasePath() + "cache";
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        DiskCacheConfig config = DiskCacheConfig.newBuilder(GlobalContext.getAppContext())
                .setBaseDirectoryPath(new File(getBasePath()))
                .setBaseDirectoryName("cache")
                .setMaxCacheSize(40 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(20 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(10 * ByteConstants.MB)
                .setVersion(0)
                .build();
        return config;
    }

    public static DiskCacheConfig getSmallDiskCacheConfig() {
        // Uses the same limits as the main cache, placed under the small subdirectory of the base
        // path.
        final String cachePath = getBasePath() + "small" + File.separator + "cache";
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        DiskCacheConfig config = DiskCacheConfig.newBuilder(GlobalContext.getAppContext())
                .setBaseDirectoryPath(new File(getBasePath() + "small"))
                .setBaseDirectoryName("cache")
                .setMaxCacheSize(40 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(20 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(10 * ByteConstants.MB)
                .setVersion(0)
                .build();
        return config;
    }
}
