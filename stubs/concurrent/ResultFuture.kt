package concurrent

import java.util.concurrent.Future

/** Stand-in for a futures library's result future under a renamed package that no jar has. */
interface ResultFuture : Future<Any?>
