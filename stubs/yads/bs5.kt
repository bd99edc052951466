package yads

/** Stand-in for a shrunk Yandex ads SDK listener (not served): its callbacks record what they were told. */
class bs5 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(listener: bs5, value: tr5) = listener.calls.add(value)

        @JvmStatic fun a(listener: bs5, value: is5) = listener.calls.add(value)

        @JvmStatic fun a(listener: bs5): Any? = listener.calls.add("a")

        @JvmStatic fun b(listener: bs5): Any? = listener.calls.add("b")

        @JvmStatic fun c(listener: bs5): Any? = listener.calls.add("c")
    }
}
