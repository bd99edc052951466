package app.lambda

/** Stand-in for the owner of Firebase's thread checks under an invented name (not in the tree): only the type that [ThreadNameProvider]'s references are bound to. */
class ThreadChecks
