package app.net

import android.content.Context
import app.loader2.ResourceLoader
import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Loads the answer to one ApiService request name: the body is the request's parameter object,
 * the data is read into the request's result type.
 */
class ApiLoader<P, R>(name: String, private val type: Type) : ResourceLoader<P, R>(name, name, true) {
    private val gson = Gson()

    override fun fetch(context: Context, key: P?): R? {
        if (key == null) {
            setError(1, 2, null)
            return null
        }
        val body = JsonReadable { json ->
            val fields = JSONObject(gson.toJson(key))
            fields.keys().forEach { json.put(it, fields.get(it)) }
        }
        val loader = object : BaseLoader<R>(tag.toInt(), body, true) {
            override fun parse(data: String): R? = gson.fromJson(data, type)
        }
        if (!loader.load()) {
            // A business error is reported by its code, a transport failure by its HTTP status.
            setError(2, if (loader.code != 0) loader.code else loader.status, loader.message)
            return null
        }
        return loader.result ?: run {
            setError(3, 4, loader.message)
            null
        }
    }
}
