package timing

/** A clock under the renamed package a library's shrunk code names: the current time in milliseconds. */
open class Clock {
    open fun now(): Long = System.currentTimeMillis()
}
