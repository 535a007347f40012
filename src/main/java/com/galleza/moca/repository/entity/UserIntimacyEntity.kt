/*
 * ObjectBox-persisted intimacy record between a uid and a target, with a label, value, points and
 * limit settings. Unlike the sibling entities, equals demands the exact same class instead of an
 * is-check. hashCode mixes every declared field except uid, and providerUnique keys by uid and
 * targetId.
 */
package com.galleza.moca.repository.entity

import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class UserIntimacyEntity : UserEntity() {

  var targetId: Int = 0
  var intimacy: String = ""
  var value: Int = -1
  var limit: Int = 2
  var limitPoints: Int = 20

  var points: Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing javaClass rejects subclasses and returns false for a null other.
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as UserIntimacyEntity

    if (uid != other.uid) return false
    if (targetId != other.targetId) return false
    if (intimacy != other.intimacy) return false
    if (value != other.value) return false
    if (limit != other.limit) return false
    if (limitPoints != other.limitPoints) return false
    if (points != other.points) return false

    return true
  }

  override fun hashCode(): Int {
    // uid is compared in equals but not added here.
    var result = super.hashCode()
    result = 31 * result + targetId
    result = 31 * result + intimacy.hashCode()
    result = 31 * result + value
    result = 31 * result + limit
    result = 31 * result + points
    result = 31 * result + limitPoints
    return result
  }

  override fun providerUnique(): String {
    return "$uid:$targetId"
  }
}
