package storage

import android.content.SharedPreferences

/**
 * The app's persisted key-value settings (tokens, flags, the failure history), kept in
 * SharedPreferences. A missing key yields the default the caller passes, and so does a key that
 * holds a value of another type (with the string tables absent, keys coincide).
 */
class KeyValueStore(private val prefs: SharedPreferences) {

    fun getString(key: String, defValue: String?): String? = read(defValue) { prefs.getString(key, defValue) }

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = read(defValue) { prefs.getBoolean(key, defValue) }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long = read(defValue) { prefs.getLong(key, defValue) }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun contains(key: String): Boolean = prefs.contains(key)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    private inline fun <T> read(defValue: T, get: () -> T): T =
        try {
            get()
        } catch (e: ClassCastException) {
            defValue
        }
}
