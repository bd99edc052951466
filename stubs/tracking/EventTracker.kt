package tracking

/** Stand-in for an SDK's event tracker under the name the tree uses (no jar has it). */
open class EventTracker
