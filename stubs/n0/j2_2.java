package n0;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): a UI toolkit local value with a static default, read by name only. */
public class j2_2 {
}
