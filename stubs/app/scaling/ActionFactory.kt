package app.scaling

/** Stand-in for the UI toolkit's screen density interface under an invented name (not in the tree): the density and font scale. */
interface ActionFactory {
    fun getDensity(): Float

    fun getFontScale(): Float
}
