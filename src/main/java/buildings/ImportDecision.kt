package buildings

/** What becomes of an unpacked building: opened, or rejected with its archive kept. */
enum class ImportDecision { OPEN, REJECT_AND_KEEP }
