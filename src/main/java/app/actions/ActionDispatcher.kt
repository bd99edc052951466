package app.actions

/** A one-argument action that AuthResultHandler kinds 3 and 4 hand a sign-in task's result to (no file creates one yet). */
interface ActionDispatcher : (Any?) -> Any?
