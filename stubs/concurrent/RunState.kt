package concurrent

/** Stand-in for a futures library's task state under a renamed package that no jar has. */
enum class RunState { NOT_RUN, STARTED, CANCELLED }
