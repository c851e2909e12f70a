/*
 * Parses the response envelope by hand so that data is never handed back as null. Code, message
 * and total are read directly, and the type argument T is taken from the requested type. Data is
 * then either passed to Gson as T or, when it is absent or mismatched, replaced with a default
 * value chosen from T.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResponseDataDeserializer : JsonDeserializer<ResponseData<*>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResponseData<*> {
        val jsonObject = json.asJsonObject
        // A missing code makes get return null and this call throws, so code is required.
        val code = jsonObject.get("code").asInt
        val message = jsonObject.get("message")?.takeUnless { it.isJsonNull }?.asString ?: ""
        // JSON null or a missing field becomes an empty string, and a numeric total such as 42 is
        // read as "42".
        val total = jsonObject.get("total")?.takeUnless { it.isJsonNull }?.asString ?: ""
        
        val dataElement = jsonObject.get("data")

        // Determine the actual type argument T of ResponseData<T>
        val dataType = try {
             val type = typeOfT
             if (type is java.lang.reflect.ParameterizedType) {
                 // For ResponseData<List<Foo>> this yields List<Foo>, while a raw ResponseData
                 // request leaves no type argument and gives null.
                 type.actualTypeArguments?.getOrNull(0)
             } else {
                 null
             }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get data type from: $typeOfT")
            null
        }

        val parsedData: Any? = if (dataElement == null || dataElement.isJsonNull) {
            // Data is null or missing: fall back to a default value for the expected type
            if (dataType == null) {
                JsonObject()
            } else if (dataType == Unit::class.java) {
                // Used by endpoints typed ResponseData<Unit>, such as postThirdPartyBills.
                Unit
            } else if (dataType is java.lang.reflect.ParameterizedType && dataType.rawType == List::class.java) {
                 emptyList<Any>()
            } else if (dataType == String::class.java) {
                ""
            } else if (dataType.toString().contains("JsonObject")) {
                 JsonObject()
            } else {
                // Try the no-arg constructor of the expected class
                try {
                    if (dataType is Class<*>) {
                        // Kotlin classes whose parameters all have defaults, like RewardTotalInfo,
                        // get a no-arg constructor, so missing data becomes an instance with all
                        // fields "".
                        dataType.getDeclaredConstructor().newInstance()
                    } else {
                        JsonObject()
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to create default instance for type: $dataType")
                    // Here the runtime type of data is JsonObject rather than T.
                    JsonObject()
                }
            }
        } else {
            // Data is present, deserialize it to T
            if (dataType != null) {
                // Parameterized types such as List<Foo> are not Class objects, so they skip this
                // check and go to Gson.
                if (dataElement.isJsonArray && dataType is Class<*> && !dataType.isArray) {
                    // Expected an object but got an array: use a default instance instead
                    try {
                         dataType.getDeclaredConstructor().newInstance()
                    } catch (e: Exception) {
                         JsonObject()
                    }
                } else {
                    context.deserialize<Any>(dataElement, dataType)
                }
            } else {
                 // Unknown type, try to deserialize as JsonObject
                 try {
                     context.deserialize<JsonObject>(dataElement, JsonObject::class.java)
                 } catch(e: Exception) {
                     JsonObject()
                 }
            }
        }

        // Every branch above supplies a value, so !! throws only if context.deserialize returns
        // null.
        return ResponseData(code, message, total, parsedData!!)
    }
}
