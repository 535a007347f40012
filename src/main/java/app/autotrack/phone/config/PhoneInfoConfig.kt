package app.autotrack.phone.config

import app.device.DeviceInfoHolder

/**
 * Request-facing names for the collected device facts of [DeviceInfoHolder].
 */
object PhoneInfoConfig {

    /** The device id sent as "devi". */
    val devi: String
        get() = DeviceInfoHolder.deviceId

    /**
     * Read from DeviceInfoHolder on every access; nothing is cached here.
     */
    val smid: String
        get() = DeviceInfoHolder.smid

    /** The device name: maker and model. */
    val userAgent: String
        get() = DeviceInfoHolder.model
}
