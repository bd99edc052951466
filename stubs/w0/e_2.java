package w0;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): the UI toolkit local it declares. */
public final class e_2 {
    public static final n0.j2_2 a = new n0.j2_2();
}
