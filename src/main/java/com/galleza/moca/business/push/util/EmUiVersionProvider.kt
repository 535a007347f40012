/*
 * Returns a new EmUiVersion wrapping the fixed version string on each call.
 */
package com.galleza.moca.business.push.util

import app.os.rom.EmUiVersion

class EmUiVersionProvider(private val version: String) : () -> EmUiVersion {
    override fun invoke(): EmUiVersion = EmUiVersion(version)
}
