package personalization

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a personalization answer: its assignments and the values of its arms. */
class ArmResponse(@JvmField val assignments: Any?, @JvmField val armValues: Any?)
