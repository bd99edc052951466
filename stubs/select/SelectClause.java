package select;

/** Stand-in for the select-clause marker of the coroutines select internals in this package. */
public interface SelectClause {
}
