/*
 * Hands one au_2 value lazily to a static a method on me_2, mt_2, n90 or u8_2, chosen by the type
 * code, and returns that method's result from the Kotlin Function0 invoke. Code 3 and any unknown
 * code use u8_2.a.
 */
package app.dispatch7;

import com.inmobi.media.au_2;
import com.inmobi.media.me_2;
import com.inmobi.media.mt_2;
import com.inmobi.media.n90;
import com.inmobi.media.u8_2;

import kotlin.jvm.functions.Function0;

public final class ResultInvoker implements Function0 {
    public final au_2 target;
    public final int type;

    public ResultInvoker(au_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.type) {
            case 0:
                result = me_2.a(this.target);
                break;
            case 1:
                result = mt_2.a(this.target);
                break;
            case 2:
                result = n90.a(this.target);
                break;
            case 3:
            default:
                result = u8_2.a(this.target);
                break;
        }
        return result;
    }
}
