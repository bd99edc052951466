package apicalls

/** Stand-in for a queued API call under the name the tree uses (no jar has it). */
open class PendingCall
