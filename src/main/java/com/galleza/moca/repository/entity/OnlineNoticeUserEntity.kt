/*
 * Stores an ObjectBox entity holding a user id, nick and portrait. An id of 0 means the object is
 * unsaved, and ObjectBox assigns the id on put.
 */
package com.galleza.moca.repository.entity

import com.quavatro.ingkee.base.utils.ProguardKeep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class OnlineNoticeUserEntity : ProguardKeep {
    @Id
    var id: Long = 0

    var userId: Int = 0

    var nick: String = ""

    var portrait: String = ""
}
