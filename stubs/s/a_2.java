package s;

/** Stand-in for a shrunk function of one value under a name no jar has (app/media's merged CallbackDispatcher and EventDispatcher implement it). */
public interface a_2 {
    Object apply(Object value);
}
