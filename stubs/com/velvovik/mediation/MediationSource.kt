package com.velvovik.mediation

/** Stand-in for the in-tree SDK's log source (its file is missing; the SDK is not rebuilt): what logs under a tag. */
interface MediationSource {
    val logTag: String
}
