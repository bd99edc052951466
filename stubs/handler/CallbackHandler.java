package handler;

/** Stand-in for a library's failure callback under a renamed name (not served under this name). */
public interface CallbackHandler {
    void onError(Object error);
}
