package a4

/** Stand-in for the credentials library's DOM error types under a shrunk name no jar has (not served): one class, the type by kind (0 abort ... 28 wrong document). */
class a_2(@JvmField val kind: Int)
