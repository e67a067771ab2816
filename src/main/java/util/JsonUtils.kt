package util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON text to the given type, through Gson.
 */
object JsonUtils {
    private val gson = Gson()

    fun <T> parse(json: String?, type: Type): T = gson.fromJson(json, type)
}
