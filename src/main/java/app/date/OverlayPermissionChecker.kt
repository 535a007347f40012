/*
 * Checks and requests the permission to draw over other apps through one LifecycleHook strategy,
 * chosen by API level and ROM. createChecker picks the strategy, and the ins property builds a
 * single OverlayPermissionChecker around it on first access. hasPermission and requestPermission
 * forward to isEnabled and initialize. The strategy stays fixed for the process once ins has been
 * read.
 */
package app.date

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import app.util.RomUtils

class OverlayPermissionChecker private constructor(
    private val impl: LifecycleHook
) {

    /**
     * 默认判断权限
     */
    class DefaultPermissionChecker : LifecycleHook {
        /**
         * Picked only below API 23, where Settings.canDrawOverlays does not exist; it reports
         * enabled and opens nothing.
         */
        override fun isEnabled(context: Context) = true

        override fun initialize(context: Context) {

        }

    }

    class OverlayChecker : LifecycleHook {
        override fun isEnabled(context: Context) = Settings.canDrawOverlays(context)

        override fun initialize(context: Context) {
            val intent = Intent(
                android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${context.packageName}")
            )
            // Needed because startActivity may be called with a non-Activity context, such as the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

    }

    /**
     * 机型vivo 系统
     */
    class VivoPermissionChecker : LifecycleHook {

        /**
         * Vendor content providers, queried by this app's package name; this one is tried before
         * the second.
         */
        private val secureUri: Uri =
            Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp")

        private val floatWindowUri: Uri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps")

        private val secureProjection = arrayOf("currentlmode")

        private val vivoProjection = arrayOf("currentmode")

        private val selection = "pkgname = ?"

        /**
         * Reads the switch from the first provider, and from the second only if no row came back.
         * A read value of 0 means enabled and anything else means disabled; if neither provider
         * gives a row, the system canDrawOverlays answer is used. Example: the first provider
         * throws and the second returns 1, so the result is false.
         */
        override fun isEnabled(context: Context): Boolean {
            val selectionArgs = arrayOf(context.packageName)

            var uriQuery: Cursor? = null
            var queryArgs =
                1 // 0 means the switch state was read, 1 means fall back to the next check
            var vivoQueryResult = 1

            // step 1 -> judge switch
            try {
                uriQuery = context.contentResolver.query(
                    secureUri,
                    secureProjection,
                    selection, selectionArgs, null
                )
                // An empty cursor leaves both flags unchanged, which sends the check on to the
                // next source.
                if (uriQuery != null && uriQuery.moveToFirst()) {
                    vivoQueryResult = uriQuery.getInt(0)
                    queryArgs = 0
                }
                uriQuery?.close()
            } catch (e: Exception) {
                Log.i("SettingsCompat", "Query Uri: $secureUri err : ${e.message}")
                uriQuery?.close()
            }

            if (queryArgs != 0) {
                // step 2 -> if need judge system
                try {
                    uriQuery = context.contentResolver.query(
                        floatWindowUri, vivoProjection,
                        selection, selectionArgs, null
                    )
                    if (uriQuery != null && uriQuery.moveToFirst()) {
                        vivoQueryResult = uriQuery.getInt(0)
                        queryArgs = 0
                    }
                    uriQuery?.close()
                } catch (e: Exception) {
                    Log.i("SettingsCompat", "Query Uri: $floatWindowUri err : ${e.message}")
                    uriQuery?.close()
                }

                if (queryArgs != 0) {
                    return Settings.canDrawOverlays(context)
                } else if (vivoQueryResult != 0) {
                    return false
                }
            } else if (vivoQueryResult != 0) {
                return false
            }
            return true
        }

        override fun initialize(context: Context) {
            val settingsIntent = Intent()
            settingsIntent.setClassName(
                "com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
            )
            settingsIntent.action = "secure.intent.action.softPermissionDetail"
            settingsIntent.putExtra("packagename", context.packageName)
            settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(settingsIntent)
        }

    }

    fun hasPermission(context: Context): Boolean {
        return impl.isEnabled(context)
    }

    /**
     * Only opens a settings screen and returns nothing; call hasPermission again later to learn
     * the outcome.
     */
    fun requestPermission(context: Context) {
        impl.initialize(context)
    }

    companion object {
        /**
         * 工厂适配不同的手机，进行适配权限
         */
        fun createChecker(): LifecycleHook {
            // API 23 to 25 on a Vivo ROM uses the vendor providers, and every other device at 23
            // or above uses canDrawOverlays; for example, API 26 on Vivo gives OverlayChecker.
            return when {
                Build.VERSION.SDK_INT in 23..25 -> when {
                    RomUtils.isVivoRom() -> VivoPermissionChecker()
                    else -> OverlayChecker()
                }
                Build.VERSION.SDK_INT < 23 -> DefaultPermissionChecker()
                else -> OverlayChecker()
            }

        }

        val ins: OverlayPermissionChecker
            get() {
                // Double-checked locking on the companion object: the volatile sInstance makes a
                // created instance visible to other threads, and the second null check stops two
                // threads from each creating one.
                if (sInstance == null) {
                    synchronized(this) {
                        if (sInstance == null) {
                            sInstance = OverlayPermissionChecker(createChecker())
                        }
                    }
                }
                return sInstance!!
            }

        fun getInstance(): OverlayPermissionChecker = ins

        @Volatile
        private var sInstance: OverlayPermissionChecker? = null
    }


}
