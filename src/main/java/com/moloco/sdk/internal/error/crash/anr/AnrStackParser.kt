package com.moloco.sdk.internal.error.crash.anr

import kotlin.jvm.internal.Ref

/** Parses ANR thread dumps into per-thread [AnrReport]s. */
internal class AnrStackParser {
    internal companion object {
        /** ANR trace thread header, e.g. `"main" prio=5 tid=1 Blocked` → groups: name, tid, state. */
        val threadHeaderPattern = Regex("""^"(.+)"(?: daemon)? prio=\d+ tid=(\d+) (\S+)""")
        /** Java stack frame line → groups: class, method, "File.java:Line". */
        val stackFramePattern = Regex("""^\s+at\s+([\w.$]+)\.([\w$<>-]+)\((.*)\)\s*$""")
        /** Splits "Main.java:728" into file + line numbers. */
        val fileLinePattern = Regex("""^(.+):(-?\d+)$""")

        /** Finalizes the pending thread (if any) and resets the accumulators for the next one. */
        fun flushThread(
            header: Ref.ObjectRef<MatchResult?>,
            frames: Ref.ObjectRef<ArrayList<AnrSummary>>,
            parsedThreads: ArrayList<AnrReport>,
        ) {
            // Nothing is recorded when no header is pending, as on the very first header of a
            // dump.
            header.element?.let { match ->
                val threadId = match.groupValues[2].toLongOrNull() ?: -1L
                parsedThreads.add(
                    AnrReport(
                        match.groupValues[1],
                        threadId,
                        match.groupValues[3],
                        frames.element,
                    ),
                )
            }
            header.element = null
            // A fresh list, not clear(), since the old list now belongs to the added report.
            frames.element = arrayListOf()
        }
    }
}
