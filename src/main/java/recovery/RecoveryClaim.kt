package recovery

/**
 * A caller's hold on one recovery flight (MainActivity's restore of a world left half done): valid only for the
 * flight and the generation it was taken in (r_2 kind 11 waits on the flight for its result with it).
 */
class RecoveryClaim(@JvmField val flight: RecoveryFlight, @JvmField val generation: Int)

/** One recovery of a world; its monitor is waited on until [result] is set. A new recovery is a new [generation]. */
class RecoveryFlight {
    @JvmField @Volatile var generation = 0
    @JvmField @Volatile var result: Any? = null
}
