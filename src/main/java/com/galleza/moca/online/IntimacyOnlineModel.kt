/*
 * Gson-mapped contact row with identity, gender, intimacy, online, and read/unread values. Every
 * field defaults to zero or an empty string.
 */
package com.galleza.moca.online

import com.quavatro.ingkee.base.utils.ProguardKeep

data class IntimacyOnlineModel(var uid: Int = 0,
                               var nick: String = "",
                               var portrait: String = "",
                               var gender: Int = 0,
                               var intimacy: Int = 0,
                               var online: Long = 0,
                               var read: Int = 0,
                               var unread: Int = 0) : ProguardKeep {

  /**
   * Only a read value of exactly 1 counts; 0 or any other number gives false.
   */
  fun hasTalkHim(): Boolean = read == 1
}
