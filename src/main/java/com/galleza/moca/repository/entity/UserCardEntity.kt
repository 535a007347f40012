/*
 * ObjectBox-persisted card record built on UserEntity, holding tag colours, voice, cover, caption,
 * background, drama and tab fields. Equality combines the inherited check with card id, like,
 * status, position, tag and recommend values. The hash mixes the inherited hash with uid and
 * cardId only, and providerUnique keys a card by uid and cardId.
 */
package com.galleza.moca.repository.entity

import app.repository.model.UserEntity
import io.objectbox.annotation.Entity

@Entity
class UserCardEntity : UserEntity() {
  var cardId: Int = 0
  var isLike: Int = 0
  var status: Int = 0
  var position: Int = 0
  var tagTitle: String = ""
  var tagStartColor: String = ""
  var tagEndColor: String = ""
  var isRecommend: Int = 0

  // 语音时间
  var duration: Float = 0F
  var voiceUrl: String = ""
  var coverUrl: String = ""

  // 字幕文字
  var captionText: String = ""

  // 背景
  var backgroundType: Int = 0
  var backgroundId: Int = 0
  var backgroundUrl: String = ""

  var cv: String = ""
  var dramaId: Int = 0
  var tabId: Int = 0

  override fun equals(other: Any?): Boolean {
    if (other !is UserCardEntity) return false
    // Duration, voice, cover, caption, background, cv, dramaId and tabId are left out, so records
    // differing only there compare equal.
    return super.equals(other) &&
      other.cardId == this.cardId &&
      other.isLike == this.isLike &&
      other.status == this.status &&
      other.position == this.position &&
      other.tagTitle == this.tagTitle &&
      other.tagStartColor == this.tagStartColor &&
      other.tagEndColor == this.tagEndColor &&
      other.isRecommend == this.isRecommend
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + uid
    result = 31 * result + cardId
    return result
  }

  override fun providerUnique(): String {
    // Example: uid 7 and cardId 12 give "7:12".
    return "$uid:$cardId"
  }
}
