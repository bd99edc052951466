package unit

/* The density and layout direction stand-ins (units/) under the names the compose/lambdas copies use, and a dp value. */

typealias ScreenDensity = units.ScreenDensity

typealias Direction = units.LayoutOrientation

/** A length in dp. */
class DpValue(@JvmField val value: Int)
