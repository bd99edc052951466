package signin;

/** Stand-in (a library's internals under a name no jar has): a listener that can be bound. */
public interface Touchable {
}
