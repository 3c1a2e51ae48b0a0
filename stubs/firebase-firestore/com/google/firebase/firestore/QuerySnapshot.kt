// Stand-in for Cloud Firestore's QuerySnapshot and DocumentSnapshot: documents held as JSON, mapped with Gson.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.OffsetDateTime

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    internal companion object {
        fun fromJson(body: String) = QuerySnapshot(JsonParser.parseString(body).asJsonArray.map { element ->
            val doc = element.asJsonObject
            val data = doc.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            DocumentSnapshot(doc.get("id").asString, data)
        })
    }
}

class DocumentSnapshot internal constructor(val id: String, private val data: JsonObject) {

    /**
     * Fields are matched by name, unknown ones ignored, missing ones keep the class's defaults
     * (so it needs a no-argument constructor). A Timestamp may be {"seconds","nanoseconds"}
     * (or "_seconds"/"_nanoseconds"), epoch milliseconds, or ISO-8601 text. A String field
     * annotated @DocumentId gets the document id. A field that doesn't convert throws.
     */
    fun <T> toObject(valueType: Class<T>): T? {
        try {
            valueType.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize ${valueType.name}: it has no no-argument constructor")
        }
        val result = gson.fromJson(data, valueType) ?: return null
        var type: Class<*>? = valueType
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(DocumentId::class.java)) continue
                if (field.type != String::class.java) throw RuntimeException("@DocumentId field ${field.name} of ${valueType.name} is not a String")
                field.isAccessible = true
                field.set(result, id)
            }
            type = type.superclass
        }
        return result
    }

    private companion object {
        val gson: Gson = GsonBuilder().registerTypeAdapter(Timestamp::class.java, JsonDeserializer { json, _, _ ->
            when {
                json.isJsonObject -> json.asJsonObject.let { o ->
                    fun part(vararg names: String) = names.firstNotNullOfOrNull { o.get(it) }?.asLong ?: 0L
                    Timestamp(part("seconds", "_seconds"), part("nanoseconds", "_nanoseconds").toInt())
                }
                json.asJsonPrimitive.isNumber -> json.asLong.let {
                    Timestamp(Math.floorDiv(it, 1000L), (Math.floorMod(it, 1000L) * 1_000_000).toInt())
                }
                else -> Timestamp(OffsetDateTime.parse(json.asString).toInstant())
            }
        }).create()
    }
}
