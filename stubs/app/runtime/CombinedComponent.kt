package app.runtime

/** Two components a dependency container joined into one, under this name. */
class CombinedComponent(@JvmField val primary: PrimaryComponent, @JvmField val secondary: SecondaryComponent)
