package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File

/** Stand-in for the Moloco SDK's media stream event under its shrunk name (not served): a file with its download progress. */
data class e_2(val file: File, val progress: f_2)
