package com.cynorex.message.util

/**
 * True when both lists hold equal elements in the same order.
 */
fun <T> List<T>.same(other: List<T>): Boolean =
    size == other.size && indices.all { this[it] == other[it] }
