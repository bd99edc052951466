package observable;

/** Stand-in for a futures library internal under a name no jar has (not served under this name): a settable result with its first value. */
public final class Futures {
    public static SettableResult create(Object value) {
        return new SettableResult(value);
    }
}
