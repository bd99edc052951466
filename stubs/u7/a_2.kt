package u7

/** A shrunk class of a library under a renamed package that no jar has: an owner whose flow ([a]) answers a refresh request with the request itself. */
class a_2 {
    @JvmField val a = Flow()

    class Flow {
        fun z(request: w7.b_2): Any? = request
    }
}
