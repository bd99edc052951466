package com.startapp.sdk.ads.video.downloader.impl

import java.io.File

/** Stand-in for an ad SDK's video download helper under its shrunk name (not served): the file in the folder that a URL is kept under. */
object b_2 {
    @JvmStatic fun a(folder: File, url: String, name: String, parts: List<*>): File = File(folder, name)
}
