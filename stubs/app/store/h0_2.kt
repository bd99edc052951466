package app.store

import androidx.datastore.core.Serializer
import java.io.File

/** Stand-in for a preferences store's file write under a shrunk name no jar has: the file and the serializer. */
class h0_2(@JvmField val a: File, @JvmField val b: Serializer<Any?>)
