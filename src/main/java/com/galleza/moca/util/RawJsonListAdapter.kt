/*
 * Gson adapter for a list of raw JSON strings: reading maps each array element through toJson3,
 * and writing emits the whole list's toJson3 verbatim.
 */
package com.galleza.moca.util

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.quavatro.ingkee.base.utils.ProguardKeep

class RawJsonListAdapter : TypeAdapter<List<String>>() ,ProguardKeep{
    override fun write(out: JsonWriter?, value: List<String>?) {
        out?.jsonValue(value.toJson3())
    }

    override fun read(reader: JsonReader?): List<String> {
        // Gson's asJsonArray throws IllegalStateException when the next value is not an array.
        return JsonParser().parse(reader).asJsonArray.map { it.toJson3() }
    }

}
