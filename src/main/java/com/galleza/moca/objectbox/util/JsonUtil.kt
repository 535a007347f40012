/*
 * Shares one lazily created Gson instance. toJson serializes a null input as an empty JSON object.
 */
package com.galleza.moca.objectbox.util

import com.google.gson.Gson

private val G by lazy { Gson() }

fun getGson() = G

fun<T> toJson(t: T?): String {
    return getGson().toJson(t?: Any())
}
