/*
 * Reports whether two photo lists hold the same keys in the same order; two empty lists match.
 */
package app.message

import com.galleza.moca.repository.entity.UserPhotoEntity

fun isSamePhotoKeys(other: List<UserPhotoEntity>, these: List<UserPhotoEntity>): Boolean {
    if (other.isEmpty() && these.isEmpty()) {
        return true
    }
    return other.size == these.size && other.withIndex().all { (index, value) ->
        these[index].key == value.key
    }
}
