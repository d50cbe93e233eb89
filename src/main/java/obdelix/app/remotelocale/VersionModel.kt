/*
 * Parses a JSON version document into an update timestamp and per-locale files, each holding a
 * flat map of string values. Lookups pick a file by locale, then a key, and return an empty string
 * when either is missing.
 */
package obdelix.app.remotelocale

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

data class VersionModel(val json: String) : JSONObject(json) {
    private val TAG = "VersionModel"
    private var updatedAt: String? = null
    var files: List<FileModel>? = null

    init {
        Log.d(TAG, json)
        // optString yields an empty string when the key is absent, so getDate then falls back to
        // the epoch.
        updatedAt = optString("updated_at")
        val array = optJSONArray("files")
        files = array?.let {
            (0 until it.length()).map { i -> FileModel(it.optJSONObject(i).toString()) }
        }
    }

    constructor() : this("{}")

    fun getString(locale: String, key: String): String {
        // If several files share a locale, only the first is searched.
        return files?.firstOrNull { it.locale == locale }?.data?.get(key) ?: ""
    }

    fun getDate(): Date {
        if (updatedAt.isNullOrEmpty()) {
            return Date(0)
        }

        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(updatedAt)
    }

    fun printString() {
        Log.d(
            TAG,
            "\nupdatedAt = $updatedAt \nfiles = $files \ndate = ${getDate()}"
        )
    }
}

data class FileModel(val json: String) : JSONObject(json) {
    val locale = optString("locale")
    val data = optJSONObject("data")?.let { d -> d.keys().asSequence().associateWith { d.getString(it) } }
}
