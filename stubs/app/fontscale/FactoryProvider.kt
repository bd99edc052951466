package app.fontscale

import app.scaling.ActionFactory

/** Stand-in for the UI toolkit's density holder under an invented name (not in the tree): hands out the current density. */
fun interface FactoryProvider {
    fun getFactory(): ActionFactory
}
