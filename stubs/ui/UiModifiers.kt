package ui

/** The empty modifier (Modifiers.empty) under the name the compose/lambdas copies use. */
object UiModifiers {
    @JvmField val none: UiModifier = Modifiers.empty
}
