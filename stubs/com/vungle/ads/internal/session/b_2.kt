package com.vungle.ads.internal.session

import java.io.File

/** Stand-in for the Vungle SDK's session data store under a shrunk name no jar has (not served): writes a session's
 * data to its file (a) and deletes it (b). */
object b_2 {
    @JvmStatic
    fun a(file: File, data: String?) {
        file.parentFile?.mkdirs()
        file.writeText(data ?: "")
    }

    @JvmStatic
    fun b(file: File) {
        file.delete()
    }
}
