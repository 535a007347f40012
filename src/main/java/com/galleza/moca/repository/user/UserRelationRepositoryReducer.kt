/*
 * Builds a new StateHolder for relation entities from the query's box store and notifier on each
 * invoke, for callers that need a factory they can call later.
 */
package com.galleza.moca.repository.user

import app.cache.state.StateHolder
import app.repository.query.UserRelationQuery
import com.galleza.moca.repository.entity.UserRelationEntity

class UserRelationRepositoryReducer(val query: UserRelationQuery): Function0<StateHolder<UserRelationEntity>> {
    override fun invoke() =
        StateHolder(query.boxStore.boxFor(UserRelationEntity::class.java), UserRelationEntity::class.java, query.notifier)
}
