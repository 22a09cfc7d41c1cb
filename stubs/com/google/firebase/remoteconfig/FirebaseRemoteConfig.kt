// Stand-in for Firebase Remote Config. The config server is replaced by a JSON file (an object of
// key -> string values) that a setting names: the system property "remote.config.file" if set,
// else remote_config.json in the app's files folder. fetchAndActivate reads and activates it.
package com.google.firebase.remoteconfig

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import java.io.File
import org.json.JSONObject

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    @Volatile
    private var active: Map<String, String> = emptyMap()

    /**
     * Completes on the main thread: true when the active values changed, failed when the file is
     * missing or is not a JSON object.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        Handler(Looper.getMainLooper()).post {
            try {
                val json = JSONObject(configFile().readText())
                val values = json.keys().asSequence().associateWith { json.getString(it) }
                val changed = values != active
                active = values
                source.setResult(changed)
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    fun getString(key: String): String = active[key] ?: ""

    private fun configFile(): File =
        System.getProperty("remote.config.file")?.let { File(it) }
            ?: File(app.applicationContext.filesDir, "remote_config.json")

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        // One instance per default FirebaseApp.
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}
