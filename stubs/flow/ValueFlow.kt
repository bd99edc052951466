package flow

/** Stand-in for a flow that holds a current value, under the name the tree uses (no jar has it). */
interface ValueFlow {
    val value: Any?
}
