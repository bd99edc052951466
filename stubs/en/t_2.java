package en;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): a request's result, k the error code and message (both null on success). */
public interface t_2 {
    void k(String errorCode, String errorMessage);
}
