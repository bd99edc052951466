package app.dispatch3

/** A shrunk callback of a library under the name the tree gives it (its class is not in the tree): handles a value. */
fun interface ActionLambda {
    fun handle(value: Int?): Any?
}
