/*
 * Lets ObjectBox store a TimelineContent property as a JSON string, written with toJson and parsed
 * with getGson(). Null maps to null in both directions, and any exception while parsing yields
 * null instead of failing the read.
 */
package com.galleza.moca.repository.entity

import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.objectbox.util.toJson
import io.objectbox.converter.PropertyConverter

class TimelineContentConverter : PropertyConverter<TimelineContent?, String?> {
    override fun convertToDatabaseValue(entityProperty: TimelineContent?): String? {
        return entityProperty?.let { toJson(it) }
    }

    override fun convertToEntityProperty(databaseValue: String?): TimelineContent? {
        return if (databaseValue != null) {
            try {
                getGson().fromJson(databaseValue, TimelineContent::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
