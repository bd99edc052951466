package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

/** Stand-in for the Moloco SDK's media stream state (the SDK is not rebuilt; only its failure state is in the tree). */
abstract class StreamState

/** Stand-in for the Moloco SDK's stream state before any data: where the media is, if known. */
class InitialStreamState(@JvmField val url: String?) : StreamState()

/** Stand-in for the Moloco SDK's stream chunk event: the bytes read so far of the total. */
class StreamChunk(@JvmField val progress: StreamProgress)
