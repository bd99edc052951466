package f0

/** A shrunk class of a library under a renamed package that no jar has: a bring-into-view responder. */
interface a_2
