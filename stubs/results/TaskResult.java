package results;

/** Stand-in for the crash reporter's task result under this name (not in the tree): what it carries is not read. */
public final class TaskResult {
}
