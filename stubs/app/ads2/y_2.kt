package app.ads2

/** A shrunk class of a library under a renamed package that no jar has: a focus owner node: the root of the focus search. */
open class y_2 : z0.m_2()
