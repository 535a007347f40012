/*
 * ObjectBox-persisted friend link between a uid and a target user, carrying profile fields, a
 * state, a type and a relation string. Equality covers all declared fields plus the inherited
 * check. hashCode and providerUnique use uid, targetId and type, so the same pair with different
 * types gets separate keys. clone builds a fresh instance field by field.
 */
package com.galleza.moca.repository.entity

import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class UserFriendEntity : UserEntity(), Cloneable {
  var targetId: Int = 0
  var nick: String = ""
  var portrait: String = ""
  var gender: Int = 0
  var birth: String = ""
  var state: Int = 0
  var description: String = ""
  var type: Int = 0
  /**
   * The default is the literal text "null", not a Kotlin null.
   */
  var relation: String = "null"

  override fun equals(other: Any?): Boolean {
    if (other !is UserFriendEntity) return false
    return super.equals(other)
      .and(other.uid == uid)
      .and(other.targetId == targetId)
      .and(other.type == type)
      .and(other.nick == nick)
      .and(other.portrait == portrait)
      .and(other.gender == gender)
      .and(other.birth == birth)
      .and(other.description == description)
      .and(other.state == state)
      .and(other.relation == relation)
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + uid
    result = 31 * result + targetId
    result = result * 31 + type
    return result
  }

  override fun providerUnique(): String {
    // Example: uid 3, targetId 9 and type 2 give "3:9:2".
    return "$uid:$targetId:$type"
  }

  /**
   * Copies uid and each declared field into a new instance rather than calling Object.clone; any
   * other inherited fields keep the new instance's defaults.
   */
  public override fun clone(): UserFriendEntity {
    val cloneObj = UserFriendEntity()
    cloneObj.targetId = targetId
    cloneObj.nick = nick
    cloneObj.portrait = portrait
    cloneObj.gender = gender
    cloneObj.birth = birth
    cloneObj.description = description
    cloneObj.state = state
    cloneObj.uid = uid
    cloneObj.type = type
    cloneObj.relation = relation
    return cloneObj
  }
}
