package messaging

/** Stand-in for the messaging library's registration call under the name the tree uses (no jar has it). */
open class RegistrationRpc
