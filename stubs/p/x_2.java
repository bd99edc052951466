package p;

/** Stand-in for a library internal under a shrunk name no jar has: the value wi.e_2.H makes ready. */
public class x_2 {
}
