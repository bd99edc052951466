// Stand-in for the Firebase Functions client's refusal under the short name some callers use (c its code);
// every refusal the functions stand-in gives is one.
package yn;

import com.google.firebase.functions.FirebaseFunctionsException;

public class e_2 extends FirebaseFunctionsException {
    public final Code c;

    public e_2(String message, Code code) {
        super(message, code);
        c = code;
    }
}
