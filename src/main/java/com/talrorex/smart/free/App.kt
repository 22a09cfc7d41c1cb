/*
 * Sets up the app when each of its processes starts. The first part runs in every process: it
 * points the shadowsocks Core at this Application, moves old storage, copies the bundled ACL
 * assets after an update and registers notification channels. The rest runs only when the process
 * name equals the package name. There it sets the static instance, starts ads, Firebase and remote
 * config, fills the DataManager language lists from an embedded Base64 JSON array, restores saved
 * selections and resets the daily ad counters. ConfigListener later reruns
 * DataManager.getServerAndAdConfig once remote config has fetched.
 */
package com.talrorex.smart.free

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Base64
import com.github.shadowsocks.Core
import com.github.shadowsocks.acl.Acl
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.utils.DirectBoot
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.talrorex.smart.free.data.DataManager
import com.talrorex.smart.free.data.model.Language
import com.talrorex.smart.free.data.model.LanguageType
import com.talrorex.smart.free.page.ActiveManager
import com.talrorex.smart.free.page.ConnectActivity
import com.talrorex.smart.free.translator.SmartTranslator
import com.talrorex.smart.free.translator.translator.ML
import com.talrorex.smart.free.utils.Store
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import timber.log.Timber

class App : Application() {

    /**
     * instance is lateinit and is assigned only in the main-process branch of onCreate, so reading
     * it from any other process throws UninitializedPropertyAccessException.
     */
    companion object {
        @JvmStatic
        lateinit var instance: App

        /**
         * Gives Java callers a static accessor named requireInstance, which returns the same
         * lateinit value and throws in the same way while it is unset.
         */
        @JvmStatic
        @JvmName("requireInstance")
        fun getInstance(): App = instance
    }

    /**
     * Android runs onCreate once in every process of the app, which is why the main-process work
     * below sits behind a process-name check.
     */
    override fun onCreate() {
        super.onCreate()
        // Core.app is assigned before any other Core member is used further down in this method.
        Core.app = this
        // Builds the PendingIntent that opens ConnectActivity with request code 0; FLAG_IMMUTABLE
        // keeps other code from filling in the intent.
        Core.configureIntent = {
            PendingIntent.getActivity(
                it, 0, Intent(it, ConnectActivity::class.java), PendingIntent.FLAG_IMMUTABLE
            )
        }

        // On API 24 and above, the database file named config.db is moved into Core.deviceStorage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Core.deviceStorage.moveDatabaseFrom(
            this, "config.db"
        )

        // migrate old files
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The deprecated overload that takes a context resolves the old location; a readable
            // old file is copied to the new location and then deleted, and an unreadable one is
            // left alone.
            @Suppress("DEPRECATION") val old = Acl.getFile("custom-rules-user", this)
            if (old.canRead()) Acl.getFile("custom-rules-user")
                .writeText(old.readText()).also { old.delete() }
        }

        // Sets the kotlinx.coroutines debug system property to on, which turns on the library's
        // coroutine debug mode.
        System.setProperty("kotlinx.coroutines.debug", "on")

        // Initialises Firebase with the device-storage context in every process; the main process
        // calls Firebase.initialize again further down with the Application itself.
        Firebase.initialize(Core.deviceStorage)

        Timber.plant(Timber.DebugTree())

        // Traffic stats are flushed only on API 24 and above, only if DataStore is direct-boot
        // aware, and only once the user is unlocked.
        if (Build.VERSION.SDK_INT >= 24 && DataStore.directBootAware && Core.user.isUserUnlocked) {
            DirectBoot.flushTrafficStats()
        }

        DataStore.publicStore.run {
            // copy bundled acl assets again whenever the app was updated
            if ((getLong("assetUpdateTime") ?: -1L) != Core.packageInfo.lastUpdateTime) {
                val assetManager = assets
                try {
                    // Each file under assets/acl is written with the same name into
                    // noBackupFilesDir, replacing any earlier copy.
                    for (file in assetManager.list("acl")!!) assetManager.open("acl/$file")
                        .use { ins ->
                            File(Core.deviceStorage.noBackupFilesDir, file).outputStream()
                                .use {
                                    ins.copyTo(it)
                                }
                        }
                } catch (e: IOException) {
                    // An IOException stops the copy loop and is only logged.
                    Timber.w(e)
                }
                // The timestamp is stored whether or not the copy succeeded, so a failed copy is
                // not tried again until the next app update.
                putLong("assetUpdateTime", Core.packageInfo.lastUpdateTime)
            }
        }

        // Notification channels exist only on API 26 and above; the VPN channel drops to
        // IMPORTANCE_MIN on API 28 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            Core.notification.createNotificationChannels(
                listOf(
                    NotificationChannel(
                        "service-vpn",
                        getText(R.string.service_vpn),
                        if (Build.VERSION.SDK_INT >= 28) NotificationManager.IMPORTANCE_MIN else NotificationManager.IMPORTANCE_LOW
                    ),
                    NotificationChannel(
                        "service-proxy",
                        getText(R.string.service_proxy),
                        NotificationManager.IMPORTANCE_LOW
                    ),
                    NotificationChannel(
                        "service-transproxy",
                        getText(R.string.service_transproxy),
                        NotificationManager.IMPORTANCE_LOW
                    ),
                    NotificationChannel(
                        "service-subscription",
                        getText(R.string.service_subscription),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            )
            // Removes the service-nat channel, which is not among the channels created above.
            Core.notification.deleteNotificationChannel("service-nat")
        }
        // Works out this process's name so the block below runs only in the main process. API 28
        // reads it directly, and older versions scan the running processes for a matching pid.
        if (if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName()
            } else {
                // If no running process matches our pid, it stays "", which never equals
                // packageName, so the block below is skipped.
                var processName = ""
                val pid = Process.myPid()
                val am = getSystemService(ActivityManager::class.java)
                for (process in am.runningAppProcesses) if (process.pid == pid) {
                    processName = process.processName
                    break
                }
                processName
            } == packageName
        ) {
            // Set only here, so the instance exists only in the main process.
            instance = this
            // init google ad sdk
            MobileAds.initialize(this)

            // init firebase
            Firebase.initialize(this)
            // The listener runs on both success and failure, because ConfigListener ignores the
            // task result.
            val firebaseRemoteConfig = Firebase.remoteConfig
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(ConfigListener)
            // init app active manager
            ActiveManager.register(this)

            // init config data
            val userCountry = Store.getString("user_country", null)
            // Runs only when no country is stored yet: a device locale country of "DE" is saved,
            // sent as user property "m", and logged together with event "one".
            if (userCountry.isNullOrEmpty()) {
                val country = Locale.getDefault().country
                Store.putString("user_country", country)
                Firebase.analytics.setUserProperty("m", country)
                Firebase.analytics.logEvent("one", Bundle())
            }
            // Any exception while decoding or parsing yields an empty language list instead of
            // crashing startup.
            val langData = try {
                val abc = "WwogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkFmcmlrYWFucyIsCiAgICAgICJuZXRDb2RlIjoiYWYiLAogICAgICAibG9jYWxDb2RlIjoiYWYiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiQWxiYW5pYW4iLAogICAgICAibmV0Q29kZSI6InNxIiwKICAgICAgImxvY2FsQ29kZSI6InNxIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkFyYWJpYyIsCiAgICAgICJuZXRDb2RlIjoiYXIiLAogICAgICAibG9jYWxDb2RlIjoiYXIiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiQmVsYXJ1c2lhbiIsCiAgICAgICJuZXRDb2RlIjoiYmUiLAogICAgICAibG9jYWxDb2RlIjoiYmUiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiQmVuZ2FsaSIsCiAgICAgICJuZXRDb2RlIjoiYm4iLAogICAgICAibG9jYWxDb2RlIjoiYm4iCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiQnVsZ2FyaWFuIiwKICAgICAgIm5ldENvZGUiOiJiZyIsCiAgICAgICJsb2NhbENvZGUiOiJiZyIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJDYXRhbGFuIiwKICAgICAgIm5ldENvZGUiOiJjYSIsCiAgICAgICJsb2NhbENvZGUiOiJjYSIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJDaGluZXNlIiwKICAgICAgIm5ldENvZGUiOiJ6aC1IYW5zIiwKICAgICAgImxvY2FsQ29kZSI6InpoIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkNyb2F0aWFuIiwKICAgICAgIm5ldENvZGUiOiJociIsCiAgICAgICJsb2NhbENvZGUiOiJociIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJDemVjaCIsCiAgICAgICJuZXRDb2RlIjoiY3MiLAogICAgICAibG9jYWxDb2RlIjoiY3MiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiRGFuaXNoIiwKICAgICAgIm5ldENvZGUiOiJkYSIsCiAgICAgICJsb2NhbENvZGUiOiJkYSIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJEdXRjaCIsCiAgICAgICJuZXRDb2RlIjoibmwiLAogICAgICAibG9jYWxDb2RlIjoibmwiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiRW5nbGlzaCIsCiAgICAgICJuZXRDb2RlIjoiZW4iLAogICAgICAibG9jYWxDb2RlIjoiZW4iCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiRXN0b25pYW4iLAogICAgICAibmV0Q29kZSI6ImV0IiwKICAgICAgImxvY2FsQ29kZSI6ImV0IgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkZpbm5pc2giLAogICAgICAibmV0Q29kZSI6ImZpIiwKICAgICAgImxvY2FsQ29kZSI6ImZpIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkZyZW5jaCIsCiAgICAgICJuZXRDb2RlIjoiZnIiLAogICAgICAibG9jYWxDb2RlIjoiZnIiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiR2VvcmdpYW4iLAogICAgICAibmV0Q29kZSI6ImthIiwKICAgICAgImxvY2FsQ29kZSI6ImthIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6Ikdlcm1hbiIsCiAgICAgICJuZXRDb2RlIjoiZGUiLAogICAgICAibG9jYWxDb2RlIjoiZGUiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiR3JlZWsiLAogICAgICAibmV0Q29kZSI6ImVsIiwKICAgICAgImxvY2FsQ29kZSI6ImVsIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6Ikd1amFyYXRpIiwKICAgICAgIm5ldENvZGUiOiJndSIsCiAgICAgICJsb2NhbENvZGUiOiJndSIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJIYWl0aWFuIiwKICAgICAgIm5ldENvZGUiOiJodCIsCiAgICAgICJsb2NhbENvZGUiOiJodCIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJIZWJyZXciLAogICAgICAibmV0Q29kZSI6ImhlIiwKICAgICAgImxvY2FsQ29kZSI6ImhlIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkhpbmRpIiwKICAgICAgIm5ldENvZGUiOiJoaSIsCiAgICAgICJsb2NhbENvZGUiOiJoaSIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJIdW5nYXJpYW4iLAogICAgICAibmV0Q29kZSI6Imh1IiwKICAgICAgImxvY2FsQ29kZSI6Imh1IgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkljZWxhbmRpYyIsCiAgICAgICJuZXRDb2RlIjoiaXMiLAogICAgICAibG9jYWxDb2RlIjoiaXMiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiSW5kb25lc2lhbiIsCiAgICAgICJuZXRDb2RlIjoiaWQiLAogICAgICAibG9jYWxDb2RlIjoiaWQiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiSXJpc2giLAogICAgICAibmV0Q29kZSI6ImdhIiwKICAgICAgImxvY2FsQ29kZSI6ImdhIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6Ikl0YWxpYW4iLAogICAgICAibmV0Q29kZSI6Iml0IiwKICAgICAgImxvY2FsQ29kZSI6Iml0IgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkphcGFuZXNlIiwKICAgICAgIm5ldENvZGUiOiJqYSIsCiAgICAgICJsb2NhbENvZGUiOiJqYSIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJLYW5uYWRhIiwKICAgICAgIm5ldENvZGUiOiJrbiIsCiAgICAgICJsb2NhbENvZGUiOiJrbiIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJLb3JlYW4iLAogICAgICAibmV0Q29kZSI6ImtvIiwKICAgICAgImxvY2FsQ29kZSI6ImtvIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkxhdHZpYW4iLAogICAgICAibmV0Q29kZSI6Imx2IiwKICAgICAgImxvY2FsQ29kZSI6Imx2IgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IkxpdGh1YW5pYW4iLAogICAgICAibmV0Q29kZSI6Imx0IiwKICAgICAgImxvY2FsQ29kZSI6Imx0IgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6Ik1hY2Vkb25pYW4iLAogICAgICAibmV0Q29kZSI6Im1rIiwKICAgICAgImxvY2FsQ29kZSI6Im1rIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6Ik1hbGF5IiwKICAgICAgIm5ldENvZGUiOiJtcyIsCiAgICAgICJsb2NhbENvZGUiOiJtcyIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJNYWx0ZXNlIiwKICAgICAgIm5ldENvZGUiOiJtdCIsCiAgICAgICJsb2NhbENvZGUiOiJtdCIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJNYXJhdGhpIiwKICAgICAgIm5ldENvZGUiOiJtciIsCiAgICAgICJsb2NhbENvZGUiOiJtciIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJOb3J3ZWdpYW4iLAogICAgICAibmV0Q29kZSI6Im5iIiwKICAgICAgImxvY2FsQ29kZSI6Im5vIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IlBlcnNpYW4iLAogICAgICAibmV0Q29kZSI6ImZhIiwKICAgICAgImxvY2FsQ29kZSI6ImZhIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IlBvbGlzaCIsCiAgICAgICJuZXRDb2RlIjoicGwiLAogICAgICAibG9jYWxDb2RlIjoicGwiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiUG9ydHVndWVzZSIsCiAgICAgICJuZXRDb2RlIjoicHQiLAogICAgICAibG9jYWxDb2RlIjoicHQiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiUm9tYW5pYW4iLAogICAgICAibmV0Q29kZSI6InJvIiwKICAgICAgImxvY2FsQ29kZSI6InJvIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IlJ1c3NpYW4iLAogICAgICAibmV0Q29kZSI6InJ1IiwKICAgICAgImxvY2FsQ29kZSI6InJ1IgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IlNsb3ZhayIsCiAgICAgICJuZXRDb2RlIjoic2siLAogICAgICAibG9jYWxDb2RlIjoic2siCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiU2xvdmVuaWFuIiwKICAgICAgIm5ldENvZGUiOiJzbCIsCiAgICAgICJsb2NhbENvZGUiOiJzbCIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJTcGFuaXNoIiwKICAgICAgIm5ldENvZGUiOiJlcyIsCiAgICAgICJsb2NhbENvZGUiOiJlcyIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJTd2FoaWxpIiwKICAgICAgIm5ldENvZGUiOiJzdyIsCiAgICAgICJsb2NhbENvZGUiOiJzdyIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJTd2VkaXNoIiwKICAgICAgIm5ldENvZGUiOiJzdiIsCiAgICAgICJsb2NhbENvZGUiOiJzdiIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJUYW1pbCIsCiAgICAgICJuZXRDb2RlIjoidGEiLAogICAgICAibG9jYWxDb2RlIjoidGEiCiAgIH0sCiAgIHsKICAgICAgImRpc3BsYXlOYW1lIjoiVGVsdWd1IiwKICAgICAgIm5ldENvZGUiOiJ0ZSIsCiAgICAgICJsb2NhbENvZGUiOiJ0ZSIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJUaGFpIiwKICAgICAgIm5ldENvZGUiOiJ0aCIsCiAgICAgICJsb2NhbENvZGUiOiJ0aCIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJUdXJraXNoIiwKICAgICAgIm5ldENvZGUiOiJ0ciIsCiAgICAgICJsb2NhbENvZGUiOiJ0ciIKICAgfSwKICAgewogICAgICAiZGlzcGxheU5hbWUiOiJVa3JhaW5pYW4iLAogICAgICAibmV0Q29kZSI6InVrIiwKICAgICAgImxvY2FsQ29kZSI6InVrIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IlVyZHUiLAogICAgICAibmV0Q29kZSI6InVyIiwKICAgICAgImxvY2FsQ29kZSI6InVyIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IlZpZXRuYW1lc2UiLAogICAgICAibmV0Q29kZSI6InZpIiwKICAgICAgImxvY2FsQ29kZSI6InZpIgogICB9LAogICB7CiAgICAgICJkaXNwbGF5TmFtZSI6IldlbHNoIiwKICAgICAgIm5ldENvZGUiOiJjeSIsCiAgICAgICJsb2NhbENvZGUiOiJjeSIKICAgfQpd"
                // NO_WRAP decodes the embedded text as one unbroken Base64 string, and String()
                // turns the bytes into text with the platform default charset.
                val base64 = String(Base64.decode(abc, Base64.NO_WRAP))
                val array = JSONArray(base64)
                val length = array.length()
                val langList = mutableListOf<Language>()
                // The guard is needed because the do-while body always runs once, even for an
                // empty array.
                if (length > 0) {
                    var offset = 0
                    do {
                        // optJSONObject returns null for an entry that is not an object, so such
                        // entries are skipped instead of throwing.
                        val jsonObject = array.optJSONObject(offset++)
                        if (jsonObject != null) {
                            // optString gives an empty string for a missing key.
                            val displayName = jsonObject.optString("displayName")
                            val netCode = jsonObject.optString("netCode")
                            val localCode = jsonObject.optString("localCode")
                            // Every parsed entry gets the type LanguageType.LANGUAGE.
                            langList.add(Language(displayName, netCode, localCode, LanguageType.LANGUAGE))
                        }
                    } while (offset < length)
                    langList
                }else{
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList<Language>()
            }
            // The source list starts with autoLanguage and then languageTitle, and the target list
            // starts with languageTitle only. With 5 parsed languages, fromLanguageList holds 7
            // entries and toLanguageList holds 6.
            DataManager.apply {
                val newFromList = mutableListOf<Language>()
                newFromList.add(autoLanguage)
                newFromList.add(languageTitle)
                newFromList.addAll(langData)
                fromLanguageList = newFromList

                val newToList = mutableListOf<Language>()
                newToList.add(languageTitle)
                newToList.addAll(langData)
                toLanguageList = newToList

                // A saved selection is one comma-joined string, read as display name, netCode and
                // localCode; the string must hold at least three parts, or indexing throws.
                val selectFromStr = Store.getString("smart_select_from", null)
                selectFromStr?.split(",")?.let {
                    selectFromLanguage = Language(it[0], it[1], it[2])
                }

                val selectToStr = Store.getString("smart_select_to", null)
                selectToStr?.split(",")?.let {
                    selectToLanguage = Language(it[0], it[1], it[2])
                }
                // Runs once now with whatever remote config is already active; ConfigListener
                // calls it again after the fetch completes.
                getServerAndAdConfig()
            }

            (SmartTranslator.mlTranslator as ML).init()

            // reset the daily ad counters on a new day
            val adDataTime = Store.getString("smart_ad_data_time", null)
            // The day key is the year and the day of the year joined by an underscore, for example
            // "<year>_45" on the 45th day. Day numbers are not zero-padded, and the year prefix
            // keeps keys from different years apart.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val today = "${calendar.get(Calendar.YEAR)}_${calendar.get(Calendar.DAY_OF_YEAR)}"
            // Any stored value that differs from today, including null on first run, resets the
            // shown and clicked counts to 0 and stores today's key.
            if (adDataTime != today) {
                Store.putInt("smart_ad_show", 0)
                Store.putInt("smart_ad_click", 0)
                Store.putString("smart_ad_data_time", today)
            }
        }
    }
}
