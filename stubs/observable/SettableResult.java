package observable;

/** Stand-in for a futures library internal under a name no jar has (not served under this name): a result that is set later. */
public class SettableResult implements ListenableResult {
    private volatile Object value;

    public SettableResult(Object value) {
        this.value = value;
    }

    public void set(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
