/*
 * ObjectBox-persisted level data for a uid, with parallel rich and charm tracks. Each track holds
 * a level, total, title, image, current value, level maximum and difference to the next level.
 * Equality compares uid, both levels and both totals besides the inherited check, and the hash
 * uses only the inherited hash and uid.
 */
package com.galleza.moca.repository.entity

import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class UserLevelEntity : UserEntity() {

  var richLevel: Int = 1
  var richTotal: Int = 0
  var richLevelTitle = ""
  var richImage = ""
  var richCurrentValue: Int = 0
  var richCurrentLevelMax: Int = 0
  var richNextDiff: Int = 0
  var charmLevel: Int = 1
  var charmTotal: Int = 0
  var charmLevelTitle = ""
  var charmImage = ""
  var charmCurrentValue: Int = 0
  var charmCurrentLevelMax: Int = 0
  var charmNextDiff: Int = 0

  override fun equals(other: Any?): Boolean {
    if (other !is UserLevelEntity) return false
    return super.equals(other) &&
     other.uid == this.uid &&
     other.richLevel == this.richLevel &&
     other.richTotal == this.richTotal &&
     other.charmLevel == this.charmLevel &&
     other.charmTotal == this.charmTotal
  }

  override fun hashCode(): Int = 31 * super.hashCode() + uid
}
