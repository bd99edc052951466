package sg.bigo.ads;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): its string mapping callback type. */
public class U {
    /** A string mapping. */
    public interface h_2 {
        String a(String s);
    }
}
