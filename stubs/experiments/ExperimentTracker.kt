package experiments

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): the holder of its analytics provider and its logged choices. */
class ExperimentTracker(@JvmField val holder: Any?)
