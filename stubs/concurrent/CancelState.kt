package concurrent

import java.util.concurrent.atomic.AtomicReference

/** Stand-in for a futures library's task state holder under a renamed package that no jar has: set once by compare and set. */
class CancelState : AtomicReference<RunState>(RunState.NOT_RUN)
