package com.galleza.moca.repository.user

import app.cache.state.StateHolder
import app.repository.query.UserVideoQuery
import com.galleza.moca.repository.entity.UserVideoEntity

/**
 * Takes the box store from query.repository (the video query holds none, unlike the relation
 * query) and the query's own notifier.
 */
class UserVideoRepositoryReducer(val query: UserVideoQuery): Function0<StateHolder<UserVideoEntity>> {
    override fun invoke() = StateHolder(query.repository.boxStore.boxFor(UserVideoEntity::class.java), UserVideoEntity::class.java,
        query.notifier
    )
}
