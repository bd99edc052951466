package dt

/** Stand-in for the Kotlin standard library's mutable set base under this name (not in the tree): the JDK's, whose bulk steps go through the set's own members; the argument is not kept. */
abstract class AbstractSetView<E>(@Suppress("UNUSED_PARAMETER") unused: Int) : java.util.AbstractSet<E>()
