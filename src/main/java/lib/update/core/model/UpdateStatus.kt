package lib.update.core.model

import com.google.android.play.core.install.model.InstallStatus

/** The state of an in-app update's install, as the store reports it (InstallStatus). */
class UpdateStatus(val installStatus: Int) {

    /**
     * True only while the download waits to be installed; any other state, INSTALLED included,
     * gives false.
     */
    fun isDownloaded(): Boolean = installStatus == InstallStatus.DOWNLOADED

    override fun toString(): String = "UpdateStatus($installStatus)"
}
