package app.core.common

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the argument [key] of the fragment, or [default] when the arguments hold none; the
 * fragment's counterpart of [ActivityExtra].
 */
class ArgumentProperty<T>(private val key: String, private val default: T) : ReadOnlyProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val value = thisRef.arguments?.get(key) as? T
        // Missing arguments, a missing key or a stored null value all give the default.
        return value ?: default
    }
}
