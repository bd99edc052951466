package com.moloco.sdk.internal

/** A shrunk class of a library under a renamed package that no jar has: a header sink that is handed each name and value. */
open class n_2(private val sink: (String, String) -> Unit) {
    operator fun invoke(name: String, value: String) = sink(name, value)
}
