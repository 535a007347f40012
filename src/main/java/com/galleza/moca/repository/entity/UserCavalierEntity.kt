/*
 * ObjectBox-persisted record tying a uid to a target user's profile snapshot (nick, portrait,
 * gender, birth, description) plus value, total and point figures. Equality checks every declared
 * field and the inherited check. The hash and providerUnique use only uid and targetId.
 */
package com.galleza.moca.repository.entity

import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class UserCavalierEntity : UserEntity() {
  var targetId: Int = 0
  var nick: String = ""
  var portrait: String = ""
  var gender: Int = 0
  var birth: String = ""
  var description: String = ""
  var value: String = ""
  var total: Int = 0
  var point: Int = 0

  override fun equals(other: Any?): Boolean {
    if (other !is UserCavalierEntity) return false
    // Boolean.and is not short-circuit, so every comparison runs even after a mismatch.
    return super.equals(other)
      .and(other.uid == uid)
      .and(other.targetId == targetId)
      .and(other.nick == nick)
      .and(other.portrait == portrait)
      .and(other.gender == gender)
      .and(other.birth == birth)
      .and(other.description == description)
      .and(other.value == value)
      .and(other.total == total)
      .and(other.point == point)
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + uid
    result = 31 * result + targetId
    return result
  }

  override fun providerUnique(): String {
    return "$uid:$targetId"
  }

}
