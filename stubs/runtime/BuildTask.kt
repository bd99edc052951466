package runtime

/** A shrunk class of a library under a renamed package that no jar has: a value whose work is deferred until the composition is applied. */
interface BuildTask
