/*
 * Album result holding a photo list next to the inherited state and error, with no default for the
 * list.
 */
package com.galleza.moca.repository.user

import androidx.annotation.Keep
import com.galleza.moca.repository.entity.UserPhotoEntity

@Keep
open class UserAlbumWrapper(
    state: Int = STATE_SUCCESS,
    error: String = "",
    val album: List<@JvmSuppressWildcards UserPhotoEntity>
) : EntityWrapper(state, error)
