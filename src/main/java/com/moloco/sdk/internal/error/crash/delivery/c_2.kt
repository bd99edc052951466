package com.moloco.sdk.internal.error.crash.delivery

import app.buildings.ThemeController

/** Runs once the theme settings are first loaded: applies them to the tracked activities. */
class c_2(private val controller: ThemeController) : () -> Unit {
    override fun invoke() = controller.refreshAll()
}
