package jobs

import kotlinx.coroutines.Job

/** A shrunk class of a library under a renamed package that no jar has: the handle that ties a job to its parent. */
open class ParentLink(@JvmField val parent: Job?)
