package loading;

/** Stand-in for a library internal under an invented name (no jar has it): a load's end. */
public interface LoadCallback {
    void onFinished();
}
