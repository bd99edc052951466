package app.buildings;

import java.util.concurrent.atomic.AtomicReference;
import okhttp3.Call;

public final class CancelOnErrorHandler implements st.l_2 {
    public final int kind;
    public final Object owner;

    public CancelOnErrorHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) obj;
                // Kind 0 expects owner to be an AtomicReference holding a Call. It cancels the
                // call if one is set and ignores the error.
                Call call = (Call) ((AtomicReference) this.owner).get();
                if (call != null) {
                    call.cancel();
                }
                return ct.c0_2.a;
            default:
                Throwable error2 = (Throwable) obj;
                ((DispatchingLambda) ((WorldExportCallback) this.owner).host).invoke();
                return ct.c0_2.a;
        }
    }
}
