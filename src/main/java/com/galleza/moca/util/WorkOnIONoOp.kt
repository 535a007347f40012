/*
 * A lambda that accepts any nullable result and discards it.
 */
package com.galleza.moca.util

val WorkOnIONoOp = { _: Any? -> }
