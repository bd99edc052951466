package com.startapp.sdk.internal

/** Stand-in for the Start.io SDK's video download chunk (an ad SDK, not served): bytes start until end (exclusive), of which `downloaded` are written. */
class DownloadChunk(val start: Long, val end: Long, val downloaded: Long)
