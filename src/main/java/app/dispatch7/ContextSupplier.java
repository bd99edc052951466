/*
 * Holds a Context and an s_2 value. When called as a Kotlin no-argument function, it passes both
 * to a static x_2 method picked by the type code and returns whatever that method returns.
 */
package app.dispatch7;

import android.content.Context;

import com.inmobi.media.s_2;
import com.inmobi.media.x_2;

import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {
    public final int type;
    public final Context context;
    public final s_2 source;

    public ContextSupplier(Context context, s_2 source, int type) {
        this.type = type;
        this.context = context;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.type) {
            case 0:
                result = x_2.a(this.context, this.source);
                break;
            // Code 0 uses x_2.a, and code 1 and all other codes use x_2.b.
            case 1:
            default:
                result = x_2.b(this.context, this.source);
                break;
        }
        return result;
    }
}
