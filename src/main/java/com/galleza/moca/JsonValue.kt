package com.galleza.moca

import org.json.JSONObject

/**
 * The value of the top-level field [key] of this JSON object text as a string; null when the
 * text is not a JSON object or has no such field.
 */
fun String.jsonValue(key: String): String? = try {
    val json = JSONObject(this)
    // isNull also catches a JSON null, which would otherwise come back as the text "null"; numbers
    // and nested objects come back as their JSON text.
    if (json.has(key) && !json.isNull(key)) json.get(key).toString() else null
} catch (e: Exception) {
    null
}
