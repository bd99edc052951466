/*
 * One-argument Kotlin function that pairs a fixed r3_2 target with its input and passes both to
 * n3.a, p3_2.a or r3_2.a according to the type code.
 */
package app.dispatch7;

import com.inmobi.media.c1_2;
import com.inmobi.media.n3;
import com.inmobi.media.p3_2;
import com.inmobi.media.r3_2;
import com.inmobi.media.ze_2;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    public final int type;
    public final r3_2 target;

    public ResultMapper(r3_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        Object result;
        // Codes 0 and 1 cast the input to c1_2, while 2 and any other code cast it to ze_2, and an
        // input of the wrong type throws ClassCastException.
        switch (this.type) {
            case 0:
                result = n3.a(this.target, (c1_2) input);
                break;
            case 1:
                result = p3_2.a(this.target, (c1_2) input);
                break;
            case 2:
            default:
                result = r3_2.a(this.target, (ze_2) input);
                break;
        }
        return result;
    }
}
