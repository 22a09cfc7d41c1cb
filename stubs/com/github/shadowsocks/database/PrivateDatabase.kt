// Stand-in for the shadowsocks core library (not served): profiles kept in the SQLite database
// "profile.db" of device-protected storage. Values always go in as parameters.
package com.github.shadowsocks.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.github.shadowsocks.Core

object PrivateDatabase {
    private class Helper(context: Context) : SQLiteOpenHelper(context, "profile.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE Profile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT, " +
                    "host TEXT NOT NULL, remotePort INTEGER NOT NULL, password TEXT NOT NULL, " +
                    "method TEXT NOT NULL, userOrder INTEGER NOT NULL)"
        )

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    // Opened per call, so it always lies in the current app's storage.
    private fun <T> withDb(block: (SQLiteDatabase) -> T): T {
        val helper = Helper(Core.deviceStorage)
        try {
            return block(helper.writableDatabase)
        } finally {
            helper.close()
        }
    }

    object ProfileDao {
        /** The userOrder after the highest one stored; null when there is no profile. */
        fun nextOrder(): Long? = withDb { db ->
            db.rawQuery("SELECT MAX(userOrder) + 1 FROM Profile", null).use {
                if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
            }
        }

        /** Stores profile as a new row (its id is ignored) and returns the new row id, -1 on failure. */
        fun create(profile: Profile): Long = withDb { db ->
            db.insert("Profile", null, ContentValues().apply {
                put("name", profile.name)
                put("host", profile.host)
                put("remotePort", profile.remotePort)
                put("password", profile.password)
                put("method", profile.method)
                put("userOrder", profile.userOrder)
            })
        }

        fun get(id: Long): Profile? = withDb { db ->
            db.query("Profile", null, "id = ?", arrayOf(id.toString()), null, null, null).use {
                if (!it.moveToFirst()) null else Profile(
                    it.getLong(it.getColumnIndexOrThrow("id")),
                    it.getString(it.getColumnIndexOrThrow("name")),
                    it.getString(it.getColumnIndexOrThrow("host")),
                    it.getInt(it.getColumnIndexOrThrow("remotePort")),
                    it.getString(it.getColumnIndexOrThrow("password")),
                    it.getString(it.getColumnIndexOrThrow("method")),
                    it.getLong(it.getColumnIndexOrThrow("userOrder"))
                )
            }
        }
    }

    val profileDao get() = ProfileDao
}
