package km;

import java.util.List;

/** Stand-in (Firebase Auth's stored user under a shrunk name no jar has): c the token state, i the version, j not anonymous, k the metadata,
 * o the passkeys; v sets the second factors. */
public class e_2 {
    public final Object app;
    public final List<?> providerData;
    public Object c;
    public String i;
    public Boolean j;
    public Object k;
    public List<?> o;
    public List<?> factors;

    public e_2(Object app, List<?> providerData) {
        this.app = app;
        this.providerData = providerData;
    }

    public void v(List<?> factors) { this.factors = factors; }
}
