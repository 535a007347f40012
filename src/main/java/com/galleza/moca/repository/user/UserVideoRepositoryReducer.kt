package com.galleza.moca.repository.user

import app.cache.state.StateHolder
import app.repository.query.UserVideoQuery
import com.galleza.moca.repository.entity.UserVideoEntity

/**
 * Takes the notifier from query.repository, not from the query itself as the relation reducer
 * does.
 */
class UserVideoRepositoryReducer(val query: UserVideoQuery): Function0<StateHolder<UserVideoEntity>> {
    override fun invoke() = StateHolder(query.boxStore.boxFor(UserVideoEntity::class.java), UserVideoEntity::class.java,
        query.repository.notifier
    )
}
