package to

/** Stand-in for Firebase Sessions' data collection state under its shrunk name. */
enum class j_2 { COLLECTION_SDK_NOT_INSTALLED, COLLECTION_ENABLED, COLLECTION_DISABLED }
