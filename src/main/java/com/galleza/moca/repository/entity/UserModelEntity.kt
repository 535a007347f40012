/*
 * ObjectBox-persisted user profile holding display, identity and family fields alongside a
 * rawString. Equality checks the inherited state, uid, rawString and myFamilyId only, so changes
 * to other fields compare equal unless rawString also differs. The hash uses the inherited hash
 * and uid. age() supplies a usable age when the stored one is unset.
 */
package com.galleza.moca.repository.entity

import app.date.BirthdayUtils
import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class UserModelEntity : UserEntity() {
  var nick: String = ""
  var portrait: String = ""
  var gender: Int = 3
  var authentication: Int = 0
  var age: Int = 0
  var birth: String = ""
  var description: String = ""
  var location: String = ""
  var hometown: String = ""
  var isVip: Boolean = false
  var authenticationPhoto: String = ""
  var timbre: Int = 0
  var rawString: String = ""
  var constellation: String = ""
  var job: String = ""
  var official: Int = 0
  var incoming: String = ""
  var height: String = ""
  var country_flag: String? = ""
  var gif: String? = ""
  var referrer: Int = 0
  var firstVideo: String? = ""

  var myFamilyId: Int = -1

  /**
   * Returns the stored age when positive. Otherwise it returns 18 for a blank birth, else the age
   * BirthdayUtils computes from the parsed birth. Example: age 0 with a blank birth gives 18.
   */
  fun age(): Int {
    var realAge = age
    if (realAge <= 0) {
      realAge = if (birth.isNullOrBlank()) {
        18
      } else {
        BirthdayUtils.getAge(BirthdayUtils.parseDate(birth))
      }
    }
    return realAge
  }

  override fun equals(other: Any?): Boolean {
    if (other !is UserModelEntity) return false
    return super.equals(other)
      .and(this.uid == other.uid)
      .and(this.rawString == other.rawString)
      .and(this.myFamilyId == other.myFamilyId)
  }

  override fun hashCode(): Int = 31 * super.hashCode() + uid
}
