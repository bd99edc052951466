package m4

import java.io.File

/** A shrunk class of a library under a renamed package that no jar has: the data store's file (a) and the serializer (b) that reads it. */
class b0_2(@JvmField val a: File, @JvmField val b: androidx.datastore.core.Serializer<Any?>)
