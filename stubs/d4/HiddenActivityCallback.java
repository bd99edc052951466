package d4;

/** Stand-in for the credentials library's hidden activity callback (not served) under a renamed name: handed a task's result. */
public interface HiddenActivityCallback {
    Object invoke(Object value);
}
