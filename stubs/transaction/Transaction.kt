package transaction

/* Stand-ins for a UI toolkit's request runner under names no jar has (Compose's node internals, not served under these names): a request, its handler, and the transaction that executes requests (each executed request is kept). */

interface Request

interface RequestHandler

open class Transaction {
    @JvmField val executed = ArrayList<Request>()

    open fun execute(request: Request) {
        executed.add(request)
    }
}
