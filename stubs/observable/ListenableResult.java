package observable;

/** Stand-in for a futures library internal under a name no jar has (not served under this name): a result that may come later. */
public interface ListenableResult {
    Object get();
}
