package parsing

import android.util.JsonReader
import android.util.JsonToken
import data.JsonValue

/** Stand-in for a library's JSON parser under a renamed name that no jar has: reads one value from a reader. */
class JsonParser {
    companion object {
        @JvmStatic fun parse(reader: JsonReader): JsonValue = JsonValue(read(reader))

        private fun read(reader: JsonReader): Any? = when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> LinkedHashMap<String, Any?>().also { map ->
                reader.beginObject()
                while (reader.hasNext()) map[reader.nextName()] = read(reader)
                reader.endObject()
            }
            JsonToken.BEGIN_ARRAY -> ArrayList<Any?>().also { list ->
                reader.beginArray()
                while (reader.hasNext()) list.add(read(reader))
                reader.endArray()
            }
            JsonToken.STRING -> reader.nextString()
            JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> reader.nextNull().let { null }
            else -> throw IllegalStateException("Unexpected JSON token ${reader.peek()}")
        }
    }
}
