/*
 * Abstract BaseNotifierQuery over UserVideoEntity rows that also declares a read-only repository
 * property.
 */
package app.repository.query

import com.galleza.moca.repository.entity.UserVideoEntity
import com.galleza.moca.repository.user.UserModelRepository

abstract class UserVideoQuery protected constructor() : BaseNotifierQuery<UserVideoEntity>(throw NullPointerException()) {

    val repository: UserModelRepository
        get() = throw NullPointerException()
}
