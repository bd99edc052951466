package com.startapp.sdk.internal

/** Stand-in for the Start.io SDK's saved state of an unfinished chunk (an ad SDK, not served): bytes start until end (exclusive), `downloaded` of them written. */
class ResumeChunk(val start: Long, val end: Long, val downloaded: Long)
