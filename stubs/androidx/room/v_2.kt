package androidx.room

/** A shrunk class of a library under a renamed package that no jar has: a statement shared on a database ([a]); [b] gives its SQL. */
abstract class v_2(@JvmField val a: RoomDatabase) {
    abstract fun b(): String
}
