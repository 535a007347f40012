/*
 * A second lambda that discards its nullable argument, separate from WorkAsyncNoOpFirst.
 */
package com.galleza.moca.util

val WorkAsyncNoOpSecond = { _: Any? -> }
