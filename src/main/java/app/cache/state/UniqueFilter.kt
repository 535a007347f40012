/*
 * Lets models, contexts and actions narrow an ObjectBox query to one unique id.
 */
package app.cache.state

import io.objectbox.query.QueryBuilder

interface UniqueFilter<T> {

    fun applyFilter(builder: QueryBuilder<T>, uniqueId: String)

}
