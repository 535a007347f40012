/*
 * checkFlag delegates to isEnabled, which returns true for every input without reading the flag.
 */
package app.home

fun checkFlag(flag: Boolean): Boolean {
    return isEnabled(flag)
}
fun isEnabled(flag: Boolean) = true
