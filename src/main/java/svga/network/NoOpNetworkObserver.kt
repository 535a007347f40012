package svga.network

/**
 * Used when status cannot be observed; every query reports online and shutdown does nothing.
 */
internal object NoOpNetworkObserver : NetworkObserver {

    override val isOnline: Boolean
        get() = true

    override fun shutdown() {}
}
