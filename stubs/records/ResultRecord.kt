package records

/** Stand-in for a task's result record under the name the tree uses (no jar has it): its value or its failure. */
class ResultRecord(@JvmField val value: Any?, @JvmField val error: Throwable?)
