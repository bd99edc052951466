package com.velvovik.mediation.core

/** Stand-in for the in-tree SDK's request parameters (its file is missing; the SDK is not rebuilt): the tag a request logs under. */
interface AdRequestParams {
    val logTag: String
}
