/*
 * Abstract BaseNotifierQuery over UserRelationEntity rows that also declares a boxStore property.
 */
package app.repository.query

import com.galleza.moca.repository.entity.UserRelationEntity
import io.objectbox.BoxStore

abstract class UserRelationQuery protected constructor() : BaseNotifierQuery<UserRelationEntity>(throw NullPointerException()) {

    val boxStore: BoxStore
        get() = throw NullPointerException()
}
