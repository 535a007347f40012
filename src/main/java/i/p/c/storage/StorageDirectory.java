/*
 * Describes one named storage directory configured through Builder: a base directory provider, an
 * enabled flag, cleaners and an optional external directory. getDir resolves base/dirName on first
 * use, creating both levels through StorageManager.ensureDirExists, then reuses the cached File.
 * clean runs the composite of the builder's cleaners on that directory. getFile looks up a name
 * there, pulling the file in from externalDir when only that copy exists.
 */
package i.p.c.storage;

import android.os.Environment;

import com.quavatro.ingkee.mechanism.config.InkeConfig;

import app.autotrack.context.GlobalContext;
import core.base.inject.Provider;
import app.sdk.core.foundation.base.permission.PermissionChecker;
import app.autotrack.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StorageDirectory {
    /**
     * Default base, used by Builder unless replaced: the internal files directory plus the
     * environment subfolder.
     */
    public static final Provider<File> filesDirProvider = new Provider<File>() {
        @Override
        public File get() {
            return new File(GlobalContext.getContext().getFilesDir(), getAppDirName());
        }
    };
    /**
     * Same layout under the cache directory, which Android may clear when space runs low.
     */
    public static final Provider<File> cacheDirProvider = new Provider<File>() {
        @Override
        public File get() {
            return new File(GlobalContext.getContext().getCacheDir(), getAppDirName());
        }
    };

    public final Provider<File> dirProvider;
    public final String dirName;
    public final boolean enabled;
    public final FileCleaner cleaner;
    public final File externalDir;
    /**
     * Null until the first getDir call; it then holds the resolved directory for every later call.
     */
    public volatile File cachedDir;

    public StorageDirectory(Builder builder) {
        this.dirProvider = Builder.getDirProvider(builder);
        this.dirName = Builder.getDirName(builder);
        this.enabled = Builder.isEnabled(builder);
        // The composite wraps the builder's own list as a view, so keepDays calls on that builder
        // after build still add cleaners here.
        this.cleaner = new FileCleaner.CompositeCleaner(Builder.getCleaners(builder));
        this.externalDir = Builder.getExternalDir(builder);
    }

    public static String getAppDirName() {
        // Test and production environments get different subfolder names, so their data stays
        // apart under the same base.
        return InkeConfig.useTestEnv() ? "AppData.Test" : "AppData";
    }

    public static boolean isExternalStorageAvailable() {
        // True only when external media is mounted and write permission is held;
        // StorageManager.register checks this.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && PermissionChecker.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static Builder builder(String dirName) {
        return new Builder(dirName);
    }

    /**
     * getDir runs first, so cleaning can create the directory if it is missing.
     */
    public void clean() {
        File dir = getDir();
        if (cleaner.accepts(dir)) {
            cleaner.clean(dir);
        }
    }

    /**
     * Synchronized so concurrent first calls resolve the directory only once. ensureDirExists only
     * logs on failure, so the returned File may not exist.
     */
    public synchronized File getDir() {
        if (cachedDir == null) {
            File fileDir = dirProvider.get();
            StorageManager.ensureDirExists(fileDir);
            File dir = new File(fileDir, dirName);
            StorageManager.ensureDirExists(dir);
            cachedDir = dir;
        }

        return cachedDir;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * An existing internal file wins. Otherwise a same-named file in externalDir is moved in; if
     * that rename fails, the external file is returned so existing data is still read. With
     * neither present, the internal path is returned for the caller to create.
     */
    public File getFile(String name) {
        File file = new File(getDir(), name);
        if (file.exists()) {
            return file;
        }

        if (externalDir != null) {
            File rename = new File(externalDir, name);
            if (rename.exists()) {
                if (!file.exists() && !rename.renameTo(file)) {
                    Logger.warn("rename失败, from:" + rename + ", to: " + file);
                    return rename;
                }
            }
        }

        return file;
    }

    public static class Builder {
        public final String dirName;
        /**
         * setDirProvider can replace this with cacheDirProvider or any other base.
         */
        public volatile Provider<File> dirProvider = filesDirProvider;
        public boolean enabled = true;
        public final List<FileCleaner> cleaners = new ArrayList<>();
        public File externalDir;

        public Builder(String dirName) {
            this.dirName = dirName;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Each call adds another ExpiredFileCleaner. With keepDays(3), entries untouched for 3
         * days or more are removed when clean runs.
         */
        public Builder keepDays(int maxAge) {
            cleaners.add(new ExpiredFileCleaner(maxAge, TimeUnit.DAYS));
            return this;
        }

        public Builder setDirProvider(Provider<File> provider) {
            this.dirProvider = provider;
            return this;
        }

        public StorageDirectory build() {
            return new StorageDirectory(this);
        }

        public static Provider getDirProvider(Builder builder) {
            return builder.dirProvider;
        }

        public static String getDirName(Builder builder) {
            return builder.dirName;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static List getCleaners(Builder builder) {
            return builder.cleaners;
        }

        public static File getExternalDir(Builder builder) {
            return builder.externalDir;
        }
    }
}
