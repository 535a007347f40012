/*
 * Provider that builds a new LoginRouter with LoginWebNavigator and LoginNoopListener on each
 * get(); the private constructor leaves the companion instance as the only one, and AppStartup
 * memoizes it.
 */
package app.startup

import core.base.inject.Provider
import i.p.f.login.LoginRouter

class LoginCallbacksSupplier private constructor() : Provider<LoginRouter> {

    override fun get(): LoginRouter {
        return LoginRouter(LoginWebNavigator(), LoginNoopListener())
    }

    companion object {
        val instance: LoginCallbacksSupplier = LoginCallbacksSupplier()
    }
}
