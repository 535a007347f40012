/*
 * A lambda that accepts any nullable value and discards it.
 */
package com.galleza.moca.util

val WorkAsyncNoOpFirst = { _: Any? -> }
