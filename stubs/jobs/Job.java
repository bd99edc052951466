package jobs;

/** Stand-in for the crash reporter's background job under this name (not in the tree): a step run on a thread of its own. */
public interface Job extends Runnable {
}
