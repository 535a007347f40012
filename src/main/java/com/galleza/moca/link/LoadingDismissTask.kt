/*
 * Runs when loading takes too long: it dismisses the loading dialog if its reference still holds
 * one, shows a no-network toast and sets the link type to idle.
 */
package com.galleza.moca.link

import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.util2.DialogUtils
import com.galleza.moca.R

object LoadingDismissTask : Runnable {

    override fun run() {
        LinkAlertManager.loadingDialog?.get()?.let { DialogUtils.dismiss(it) }
        ToastUtil.showToastShort(GlobalContext.getString(R.string.no_network))
        LinkAlertManager.linkType = LinkType.IDLE
    }
}
