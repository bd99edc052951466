package f0

/** A shrunk class of a library under a renamed package that no jar has: the default bring-into-view responder of a node, with the node's host (c). */
class c_2(@JvmField val c: Any?) : a_2
