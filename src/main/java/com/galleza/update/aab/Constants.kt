package com.galleza.update.aab

import com.google.android.play.core.install.model.AppUpdateType

object Constants {

    /** How the store runs the update: in the background while the app is used, or full screen. */
    enum class UpdateMode(val updateType: Int) {
        /**
         * updateType is the Play Core AppUpdateType value passed to the store.
         */
        FLEXIBLE(AppUpdateType.FLEXIBLE),
        IMMEDIATE(AppUpdateType.IMMEDIATE)
    }
}
