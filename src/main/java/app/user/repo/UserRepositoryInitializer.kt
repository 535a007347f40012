/*
 * Ties the user model repository to the app and login lifecycle. attachContext stores the context,
 * and onAppCreate wires the repository only when a user is already logged in. onLogin wires it
 * after sign-in, and onLogout clears the glue so that the next login wires it again. The
 * initialized flag, read and written only inside synchronized methods, turns repeated wiring calls
 * into no-ops. onAppStart, which is not synchronized, invalidates the user on the current glue.
 */
package app.user.repo

import android.app.Application
import android.content.Context
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import app.usercard.strategy.UserCardStrategy
import com.galleza.moca.logMessage
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.user.strategy.UserIntimacyStrategy
import com.galleza.moca.repository.user.strategy.UserLevelStrategy
import com.galleza.moca.repository.user.strategy.UserModelStrategy
import com.galleza.moca.repository.user.strategy.UserOnlineStrategy
import com.galleza.moca.repository.user.strategy.UserPhotoStrategy

class UserRepositoryInitializer : AppModule() {

    override fun attachContext(context: Context) {
        UserRepositoryContext.init(context)
    }

    @Synchronized
    override fun onAppCreate(application: Application) {
        Logger.debug("onAppCreate:$initialized, ${UserManager.ins().getUid()}".logMessage())
        if (UserManager.ins().isLoggedIn()) {
            initRepository()
        }
    }

    override fun onAppStart(application: Application) {
        UserModelRepositoryGlue.getCurrentGlue().invalidateUser()
    }

    @Synchronized
    override fun onLogin() {
        Logger.debug("onLogin:$initialized, ${UserManager.ins().getUid()}".logMessage())
        initRepository()
    }

    @Synchronized
    override fun onLogout() {
        Logger.debug("onLogout:$initialized".logMessage())
        deinitRepository()
    }

    @Synchronized
    fun deinitRepository() {
        Logger.debug("doRepositoryDeinit:$initialized".logMessage())
        UserModelRepositoryGlue.clear()
        // Resetting the flag lets a later onLogin or initRepository build the strategies again.
        initialized = false
    }

    @Synchronized
    fun initRepository() {
        Logger.debug("doRepositoryInit:$initialized, ${UserManager.ins().getUid()}".logMessage())
        if (initialized) {
            return
        }
        // Each strategy wraps the matching sub-repository of the instance that get() returns; the
        // repository label makes this@repository mean that instance rather than the initializer.
        UserModelRepository.get()
                .run repository@{
                    modelStrategy = UserModelStrategy(this@repository)
                    onlineStrategy = UserOnlineStrategy(this@repository.onlineRepository)
                    setCardStrategy(UserCardStrategy(this@repository.cardRepository))
                    photoStrategy = UserPhotoStrategy(this@repository.photoRepository)
                    setLevelStrategy(UserLevelStrategy(this@repository.levelRepository))
                    socialRepository.intimacyStrategy = UserIntimacyStrategy(socialRepository.intimacyRepository)
                }
        initialized = true
    }

    private var initialized = false

}
