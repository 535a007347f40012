/*
 * Abstract base that hands an ObjectboxNotifier for UserEntity rows straight to ObjectStore.
 */
package app.repository.query

import app.cache.state.ObjectStore
import app.repository.model.UserEntity
import com.galleza.moca.objectbox.impl.ObjectboxNotifier

abstract class BaseNotifierQuery<T : UserEntity>(
        notifier: ObjectboxNotifier<T>
) : ObjectStore<T>(notifier)
