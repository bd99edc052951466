package l5;

/** Stand-in (media player internals under a shrunk name no jar has): a consumer. */
public interface e_2 {
    void accept(Object value);
}
