package ks

/** Stand-in for an HTTP client library's request under a shrunk name no jar has: the job it runs in (e). */
class c_2(@JvmField val e: kotlinx.coroutines.CompletableJob)
