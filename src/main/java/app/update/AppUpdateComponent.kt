/*
 * App module that, once the app is ready, hands the Application to AppUpdateManager's provider
 * setup.
 */
package app.update

import android.app.Application
import com.galleza.update.core.AppUpdateManager
import app.sdk.core.component.AppModule

object AppUpdateComponent : AppModule() {

    override fun onAppReady(application: Application) {
        super.onAppReady(application)
        AppUpdateManager.getInstance().initProvider(application)
    }
}
