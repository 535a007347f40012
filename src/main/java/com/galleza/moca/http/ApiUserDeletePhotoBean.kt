/*
 * Request parameter holding only the position of the photo to delete.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserDeletePhotoBean(val pos: Int) : ProguardKeep
