package app.common.base.utils

import org.json.JSONArray
import org.json.JSONObject

/** The array under [name], or [fallback] when there is none. */
fun JSONObject.optJsonArray(name: String, fallback: JSONArray?): JSONArray? = optJSONArray(name) ?: fallback

/** The value under [name] as text, or [fallback] when it is missing or null. */
fun JSONObject.optStringValue(name: String, fallback: String?): String? =
    if (isNull(name)) fallback else optString(name, fallback)

/** The value under [name] as a number, or [fallback] when it is missing or not one. */
fun JSONObject.optIntValue(name: String, fallback: Int): Int = optInt(name, fallback)
