package b0

/** A shrunk class of a library under a renamed package that no jar has: a bring-into-view modifier node. */
class y_2 : z0.m_2()
