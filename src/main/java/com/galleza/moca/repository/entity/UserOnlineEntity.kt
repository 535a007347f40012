/*
 * ObjectBox-persisted online state for a uid, made of an online flag and a message. Equality
 * compares inherited state, uid, online and message, while the hash uses the inherited hash and
 * uid.
 */
package com.galleza.moca.repository.entity

import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class UserOnlineEntity : UserEntity() {
  var online: Int = 0
  var message: String = ""

  override fun equals(other: Any?): Boolean {
    if (other !is UserOnlineEntity) return false
    return super.equals(other)
      .and(other.uid == uid)
      .and(other.online == online)
      .and(other.message == message)
  }

  override fun hashCode(): Int = 31 * super.hashCode() + uid
}
