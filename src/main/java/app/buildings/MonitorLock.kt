package app.buildings

/** The object a preview session (LazyCache) hands with each of its preview requests; the loader reads nothing from it. */
class MonitorLock
