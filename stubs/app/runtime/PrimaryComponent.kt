package app.runtime

/** The first of two components a dependency container joins, under this name. */
interface PrimaryComponent
