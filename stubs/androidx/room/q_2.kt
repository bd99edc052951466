package androidx.room

/** A shrunk class under a library package that no jar has: App Check's token request (the Play Integrity token a, limited use b). */
class q_2(@JvmField val a: String, @JvmField val b: Boolean)
