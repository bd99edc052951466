package id;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): a source named as a constructor argument only. */
public class c_2 {
}
