package completion;

/** Stand-in for a task library's completion listener under this name (not in the tree): told the failure, or null once the task is done. */
public interface CompletionListener {
    void onFailure(Exception exception);
}
