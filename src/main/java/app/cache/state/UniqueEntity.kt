/*
 * What EntityModel needs from an entity: an id, a unique key with a fallback provider, and a write
 * timestamp.
 */
package app.cache.state

interface UniqueEntity {
    var unique: String
    var id: Long
    fun providerUnique(): String
    var timestamp: Long
}
