/*
 * Adapts eight static vt_2 methods to the one-argument Callback1 interface. invoke casts its
 * argument to InMobiNative, passes it with the stored vt_2 target to the method the type code
 * selects, and returns that method's result.
 */
package app.dispatch7;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.vt_2;

import callback.Callback1;

public final class NativeAdMapper2 implements Callback1 {
    public final int type;
    public final vt_2 target;

    public NativeAdMapper2(vt_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object nativeAd) {
        Object result;
        // The mapping is not alphabetical: 0 to e, 1 to f, 2 to h, 3 to c, 4 to g, 5 to a, 6 to b,
        // and 7 or any unknown code to d.
        switch (this.type) {
            case 0:
                result = vt_2.e(this.target, (InMobiNative) nativeAd);
                break;
            case 1:
                result = vt_2.f(this.target, (InMobiNative) nativeAd);
                break;
            case 2:
                result = vt_2.h(this.target, (InMobiNative) nativeAd);
                break;
            case 3:
                result = vt_2.c(this.target, (InMobiNative) nativeAd);
                break;
            case 4:
                result = vt_2.g(this.target, (InMobiNative) nativeAd);
                break;
            case 5:
                result = vt_2.a(this.target, (InMobiNative) nativeAd);
                break;
            case 6:
                result = vt_2.b(this.target, (InMobiNative) nativeAd);
                break;
            case 7:
            default:
                result = vt_2.d(this.target, (InMobiNative) nativeAd);
                break;
        }
        return result;
    }
}
