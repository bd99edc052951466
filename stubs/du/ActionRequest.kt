package du

/** A library's request under a renamed name no jar has, as posted to its [ActionHandler]. */
open class ActionRequest
