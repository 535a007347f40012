/*
 * A suspending extension on SingleStartApi that delegates to singleStart and returns its result.
 */
package com.galleza.moca.link

import app.link.call.api.SingleStartApi

suspend fun SingleStartApi.startLiveTools() = singleStart()
