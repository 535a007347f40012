package app.store.db.util

/**
 * True when both lists hold equal elements in the same order. A ToMany compares by identity, so
 * relations are compared through this.
 */
fun <T> List<T>.equalsTo(other: List<T>): Boolean =
    size == other.size && indices.all { this[it] == other[it] }
