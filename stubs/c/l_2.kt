package c

/** Stand-in for the activity's own result registry under its shrunk name (see g.h_2). */
open class l_2 : g.h_2()
