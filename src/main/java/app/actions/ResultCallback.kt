package app.actions

/** Receives the keys of the signed-in user's active saved searches. */
typealias ResultCallback = (Result<Set<String>>) -> Unit
