package hooks

/** Stand-in for a marker interface of a library under the name the tree uses (no jar has it). */
interface Hook
