/*
 * Gson adapter that keeps a field as raw JSON: reading parses the next JSON value and returns its
 * serialized text, and writing emits the string verbatim.
 */
package com.galleza.moca.util

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.quavatro.ingkee.base.utils.ProguardKeep

class RawJsonAdapter : TypeAdapter<String>() ,ProguardKeep{
    override fun read(reader: JsonReader?): String {
        return JsonParser().parse(reader).toString()
    }

    override fun write(out: JsonWriter?, value: String?) {
       out?.jsonValue(value)
    }
}
