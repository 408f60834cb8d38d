/*
 * Parses JSON into the given class through one shared Gson instance.
 */
package common.util.json

import com.google.gson.Gson

object JsonConverter {
    private val gson = Gson()

    fun <T> fromJson(json: String, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
