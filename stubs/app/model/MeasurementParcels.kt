package app.model

/*
 * Stand-ins for the measurement service's callback types (Play services measurement internals under names no
 * jar has; the measurement service is not rebuilt) that the first commit's RemoteService interface names: bare types.
 */
open class InvocationCallback
open class UserPropertyCallback
