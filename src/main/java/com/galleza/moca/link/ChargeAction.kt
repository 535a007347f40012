/*
 * A function object that, when invoked, asks the activity to refresh its wallet.
 */
package com.galleza.moca.link

class ChargeAction(
    private val activity: VideoLinkOne2OneActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.refreshWallet()
    }
}
