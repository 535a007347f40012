/*
 * ObjectBox-persisted cache entry mapping an image url to a local path, with its width and height.
 * Identity rests on path alone: equals, hashCode and providerUnique use it and ignore url, size
 * and inherited state.
 */
package com.galleza.moca.repository.entity

import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class UserImageCacheEntity : UserEntity() {
  var url: String = ""
  var path: String = ""
  var width: Int = 0
  var height: Int = 0

  override fun equals(other: Any?): Boolean {
    if (other !is UserImageCacheEntity) return false
    return this.path == other.path
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + path.hashCode()
    return result
  }

  override fun providerUnique(): String = path
}
