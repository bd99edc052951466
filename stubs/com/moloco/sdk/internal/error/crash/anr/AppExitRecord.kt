package com.moloco.sdk.internal.error.crash.anr

import java.io.InputStream

/** Stand-in for the Moloco SDK's record of one process exit (not in the tree; the SDK is not rebuilt): the platform's exit reason, time, importance, description and trace stream, as `AnrExitReasonReader` reads them. */
class AppExitRecord(val reason: Int, val timestampMs: Long, val importance: Int, val description: String?, val trace: InputStream?)
