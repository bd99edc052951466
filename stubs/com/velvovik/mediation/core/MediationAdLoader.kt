package com.velvovik.mediation.core

/** Stand-in for the in-tree mediation SDK's native ad loader of a network (its file is missing; the SDK is not rebuilt): it is set up for a request, then loads. */
interface MediationAdLoader : ContentEvent {
    fun configureLoader(request: AdRequest2)

    fun loadNativeAd(request: AdRequest2)
}
