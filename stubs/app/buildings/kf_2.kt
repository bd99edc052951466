package app.buildings

/** Stand-in for a library internal under a shrunk name (no jar has it): a map key with a text field a, which actions.StringKeyFunction kind 5 matches. */
class kf_2(@JvmField val a: String?)
