package du

/** A library's request handler under a renamed name no jar has: what handles a request posted to it. */
interface ActionHandler {
    fun handle(request: ActionRequest, unit: Unit)
}
