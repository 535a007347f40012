/*
 * A suspending extension that passes the given permission bean to checkPermission and returns
 * whatever that call returns.
 */
package com.galleza.moca.link

import app.link.call.api.CallingPermissionApi
import com.galleza.moca.link.http.VideoPermissionBean

suspend fun CallingPermissionApi.exitWithNoPermission(
    bean: VideoPermissionBean
) = checkPermission(bean)
