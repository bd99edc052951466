/*
 * A SelectClause implementation with no members of its own.
 */
package select;

public final class SelectClauseImpl implements SelectClause {}
