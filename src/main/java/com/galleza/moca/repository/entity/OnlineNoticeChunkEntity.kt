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
     * ObjectBox fills this relation when the entity is created or read, so it is not set by hand.
     */
    lateinit var userList: ToMany<OnlineNoticeUserEntity>

    /**
     * ObjectBox uses this store handle to resolve the ToMany; Transient keeps it out of persisted
     * fields.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
