package app.core.common

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the extra [key] of the activity's intent, or [default] when the intent has none of the
 * default's type.
 */
class ActivityExtra<T>(private val key: String, private val default: T) : ReadOnlyProperty<Activity, T> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        val value = thisRef.intent?.extras?.get(key) as? T
        // A missing intent, missing extras, a missing key or a stored null all give the default.
        return value ?: default
    }
}
