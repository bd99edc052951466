// Stand-in for FirebaseDatabase under the short names some callers use (b getInstance, c the root reference,
// d getReference).
package bn;

public class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public static h_2 b() { return INSTANCE; }

    public e_2 c() { return new e_2(new java.util.ArrayList<String>()); }

    public e_2 d(String path) { return new e_2(path); }
}
