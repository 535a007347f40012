package app.platform.common.login.user

import app.login.listener.LoginManager2

/**
 * The user-facing name of the login state holder: ins() is the process-wide LoginManager2.
 */
object UserManager {

    /**
     * JvmStatic lets Java callers write UserManager.ins() without INSTANCE.
     */
    @JvmStatic
    fun ins(): LoginManager2 = LoginManager2.getInstance()
}
