/*
 * Languages the country data can load in, each with a short key.
 */
package com.galleza.moca.ccp

enum class Language(val key: String) {
    SIMPLIFIED_CHINESE("sc"),
    TRADITIONAL_CHINESE("tc"),
    ENGLISH("en")
}
