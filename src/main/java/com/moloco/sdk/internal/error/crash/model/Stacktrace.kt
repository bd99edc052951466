package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A stack of a crash report's exception or thread, innermost call last (CallbackAdapter.toStackFrames). */
@Serializable
class Stacktrace(@JvmField val frames: List<SentryFrame>) {
    companion object
}

/** One call of a stack: the method, its class, file and line, whether it is native, and whether it is the SDK's own. */
@Serializable
class SentryFrame(
    @JvmField val function: String,
    @JvmField val module: String? = null,
    @SerialName("filename") val fileName: String? = null,
    @SerialName("lineno") val lineNumber: Int? = null,
    @JvmField val native: Boolean? = null,
    @SerialName("in_app") val isInApp: Boolean = false,
)

internal object StacktraceSerializer : KSerializer<Stacktrace> by Stacktrace.serializer()

/** A stack frame's serializer, as `SamplingHelperCompanion` hands it out; `LazySerializers` holds the frames' list serializer made of it. */
internal object SamplingHelper : KSerializer<SentryFrame> by SentryFrame.serializer()
