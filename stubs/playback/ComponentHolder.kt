package playback

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): its coordinator. */
class ComponentHolder(@JvmField val coordinator: Any?)
