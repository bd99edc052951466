package result;

/** Stand-in for a library's result callback under a renamed name (not served under this name). */
public interface ResultListener {
    void onResult(Object result);
}
