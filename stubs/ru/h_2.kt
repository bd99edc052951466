package ru

/** Stand-in for the serialization library's JSON failure under a shrunk name that no jar has. */
class h_2(message: String) : kotlinx.serialization.SerializationException(message)
