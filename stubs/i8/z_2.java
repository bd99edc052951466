package i8;

/** Stand-in for a library internal under a shrunk name no jar has: pending work that a cancel listener cancels. */
public interface z_2 {
    void cancel();
}
