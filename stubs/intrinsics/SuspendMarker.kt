package intrinsics

/** Stand-in under a name no jar has (app/ads2's) for Kotlin's marker of a suspended call. */
object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
