/*
 * Compares the calling thread's looper with the main looper.
 */
package svga.util

import android.os.Looper

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
