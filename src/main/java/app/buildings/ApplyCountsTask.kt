package app.buildings

/** The step that AuthResultHandler kind 12 hands a resolved callable's result to (CallableResolver's success handler). */
interface ApplyCountsTask : (Any?) -> Any?
