/*
 * Pairs a target screen with the screen it replaces and a revision number.
 */
package com.talderex.isometricviewer.engine

data class ScreenTransition(
    val screen: EngineScreen?,
    val previous: EngineScreen?,
    val revision: Long
) {
    override fun toString(): String =
        "Request(screen=$screen, previous=$previous, revision=$revision)"
}
