// Stand-in for the shadowsocks core library (not served): where an ACL rule file is kept.
package com.github.shadowsocks.acl

import android.content.Context
import com.github.shadowsocks.Core
import java.io.File

object Acl {
    // Rule files live in the no-backup folder of device-protected storage unless a context says otherwise.
    fun getFile(id: String, context: Context = Core.deviceStorage): File =
        File(context.noBackupFilesDir, "$id.acl")
}
