package zb;

/** Stand-in for a library callback under a shrunk name no jar has (not served): the two members that `app/config/FlagRegistry` implements. */
public interface c_2 {
    void a(String first, String second);

    void stop();
}
