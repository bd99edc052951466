package zm

/** The crash reporter's settings under a shrunk name no jar has, as handed to a settings continuation. */
open class a_2
