package com.velvovik.adapters.exchange.api.exceptions

/** Stand-in for the in-tree SDK's ad exception under its shrunk name (not in the tree): a type and a message. */
class b_2(@JvmField val type: String, message: String) : Exception(message)
