package com.talderex.buildingsformcpe

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.jaldevo.ImportDelegate
import com.talderex.isometricviewer.engine.FileOps

/**
 * Imports a .mcworld file that another app hands to this one (VIEW or SEND): the world goes into the app's worlds
 * folder through the import task, whose results ImportDelegate reports; then the screen closes.
 */
class ImportWorldActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data ?: @Suppress("DEPRECATION") intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (uri == null) {
            finish()
        } else if (savedInstanceState == null) {
            importWorld(uri, false)
        }
    }

    /** With recoverDatabase, a world whose archive holds only its database is rebuilt around it. */
    fun importWorld(uri: Uri, recoverDatabase: Boolean) {
        FileOps.submitImport(uri, this, ImportDelegate(this, recoverDatabase), recoverDatabase, null)
    }

    fun onImportFinished() = finish()

    fun finishImport() = finish()
}
