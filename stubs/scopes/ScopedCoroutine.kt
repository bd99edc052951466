package scopes

import kotlinx.coroutines.Job

/** A shrunk class of a library under a renamed package that no jar has: a coroutine that runs a scope's block (its job is left out of the emission check). */
interface ScopedCoroutine : Job
