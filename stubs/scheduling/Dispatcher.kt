package scheduling

/** Stand-ins under names no jar has for the dispatchers app/ads2's compiled lambdas name: only the types. */
open class Dispatcher

object IoScheduler {
    @JvmField val instance = Dispatcher()
}
