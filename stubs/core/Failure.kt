package core

/* Stand-ins for two small library types under the names the tree uses (no jar has them): a failed lookup with its
   cause, and the Unit key of an effect that runs once. */

/** A lookup that failed, with its cause. */
class Failure(@JvmField val error: Throwable)

object UnitKey {
    @JvmField
    val value: Any = Unit
}
