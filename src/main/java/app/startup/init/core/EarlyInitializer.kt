package app.startup.init.core

import app.device2.RxHooks

/**
 * Work that must run before anything else of the application, when InKeApplication's class is
 * loaded: RxHooks sets RxJava's buffer sizes, which only take effect before RxJava's classes are
 * first used, and installs its error handler.
 */
object EarlyInitializer {

    @JvmStatic
    fun init() {
        // Must stay the first call; RxJava used earlier keeps its default buffer sizes.
        RxHooks.initRxHooks()
    }
}
