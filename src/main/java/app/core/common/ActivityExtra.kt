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
        val raw = thisRef.intent?.extras?.get(key)
        // A null default has no type, so any extra is accepted as is.
        val type = (default as Any?)?.javaClass
        @Suppress("UNCHECKED_CAST")
        val value = if (type == null || type.isInstance(raw)) raw as T? else null
        return value ?: default
    }
}
