package exposure

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): the parameters of an exposure. */
open class ExposureParams
