package com.velvovik.mediation.core

import com.velvovik.mediation.MediationSource

/** Stand-in for the in-tree SDK's request parameters (its file is missing; the SDK is not rebuilt): a request is a log source. */
interface AdRequestParams : MediationSource, NativeLoadRequest, AdContentInfo, AdRequest2
