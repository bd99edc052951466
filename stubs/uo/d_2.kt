package uo

/** Stand-in for Firebase Sessions' subscriber names under their shrunk name. */
enum class d_2 { CRASHLYTICS, PERFORMANCE }
