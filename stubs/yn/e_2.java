// Stand-in for the Firebase Functions client's refusal under the short name some callers use (c its code, as d_2);
// every refusal the functions stand-in gives is one.
package yn;

import com.google.firebase.functions.FirebaseFunctionsException;

public class e_2 extends FirebaseFunctionsException {
    public final d_2 c;

    public e_2(String message, Code code) {
        super(message, code);
        c = d_2.valueOf(code.name());
    }
}
