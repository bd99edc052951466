package app.runtime

/** The second of two components a dependency container joins, under this name. */
interface SecondaryComponent
