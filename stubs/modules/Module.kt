package modules

/** Stand-in for a dependency injection module under the name the tree uses (no jar has it): what it holds. */
class Module(@JvmField val holder: Any?)
