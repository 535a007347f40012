/*
 * Stores an ObjectBox entity that groups OnlineNoticeUserEntity rows under one chunk with a
 * curTime value, linked through a ToMany relation.
 */
package com.galleza.moca.repository.entity

import com.quavatro.ingkee.base.utils.ProguardKeep
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
class OnlineNoticeChunkEntity : ProguardKeep {
    @Id
    var id: Long = 0

    var curTime: Long = 0

    /**
     * The ToMany is built from this entity and the generated relation info, so ObjectBox can
     * resolve the linked users.
     */
    @JvmField
    var userList: ToMany<OnlineNoticeUserEntity> = ToMany(this, OnlineNoticeChunkEntity_.userList)

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
