package app.base.info;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    /**
     * The installed version name of this app, or "" when the package manager doesn't know it.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; versionName can be null when the manifest
            // sets none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
