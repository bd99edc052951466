package runtime

/** A shrunk class of a library under a renamed package that no jar has: a remembered value that is told when it enters a composition. */
interface ContentSession
