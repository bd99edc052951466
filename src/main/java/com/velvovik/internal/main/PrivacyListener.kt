package com.velvovik.internal.main

/**
 * The in-tree SDK's listener of its server settings (its file is missing; written from its callers, held with the
 * knot): the consent flow and the privacy settings read their options from them.
 */
interface PrivacyListener {
    fun onConfigLoaded(serverResponse: ServerResponse)
}
