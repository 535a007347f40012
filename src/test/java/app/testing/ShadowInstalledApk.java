package app.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.LoadedApk;
import android.content.pm.ApplicationInfo;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLoadedApk;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The installed package's native-library folder: on a device the package manager gives the app's
 * ApplicationInfo a nativeLibraryDir (where its APK's libraries were unpacked), which Robolectric's
 * install leaves null. Here it is stubs/lib, which holds the stand-ins of the libraries that the app
 * looks for there. Named in runner/robolectric.properties (shadows).
 */
@Implements(value = LoadedApk.class, isInAndroidSdk = false)
public class ShadowInstalledApk extends ShadowLoadedApk {
    @RealObject
    private LoadedApk installed;

    @Implementation
    protected ApplicationInfo getApplicationInfo() {
        // @Direct calls LoadedApk's own method instead of this shadow again, which would recurse.
        ApplicationInfo info = reflector(InstalledApkReflector.class, installed).getApplicationInfo();
        // A null info is passed on as it is, and a folder already set is kept.
        if (info != null && info.nativeLibraryDir == null) {
            // Relative to the directory the tests run in.
            info.nativeLibraryDir = new File("stubs/lib").getAbsolutePath();
        }
        return info;
    }

    @ForType(LoadedApk.class)
    interface InstalledApkReflector {
        @Direct
        ApplicationInfo getApplicationInfo();
    }
}
