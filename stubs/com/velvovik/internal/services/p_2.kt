package com.velvovik.internal.services

/** Stand-in for the mediation SDK's consent status under a shrunk name no jar has (not served): f is 0 while the user has not chosen, 1 when personal ads are allowed, 2 when they are not (com.velvovik.sdk.ConsentSettings). */
object p_2 {
    @JvmStatic
    fun f(): Int = when (com.velvovik.sdk.ConsentSettings.personalized) {
        null -> 0
        true -> 1
        false -> 2
    }
}
