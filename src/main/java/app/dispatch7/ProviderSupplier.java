/*
 * Exposes thirty static zero-argument factories from several classes as a single Kotlin Function0,
 * with the type code fixed at construction picking the one to call. invoke keeps no state besides
 * the code and returns exactly what the chosen call returns, without catching anything it throws.
 */
package app.dispatch7;

import com.inmobi.media.p00;
import com.inmobi.media.p50;
import com.inmobi.media.pf_2;
import com.inmobi.media.pn0;
import com.inmobi.media.qc0;
import com.inmobi.media.s70;
import com.inmobi.media.s9_2;
import com.inmobi.media.ud;
import com.inmobi.media.vl_2;
import com.inmobi.media.wd_2;

import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 {
    public final int type;

    public ProviderSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Codes 0 to 8 cover p00, p50, the six pf_2 getters and pn0, and codes 9 to 18 cover the
        // ten qc0 getters in the order b, l, c, d, e, f, g, h, i, k.
        switch (this.type) {
            case 0:
                result = p00.a();
                break;
            case 1:
                result = p50.a();
                break;
            case 2:
                result = pf_2.a();
                break;
            case 3:
                result = pf_2.c();
                break;
            case 4:
                result = pf_2.e();
                break;
            case 5:
                result = pf_2.b();
                break;
            case 6:
                result = pf_2.d();
                break;
            case 7:
                result = pf_2.f();
                break;
            case 8:
                result = pn0.a();
                break;
            case 9:
                result = qc0.b();
                break;
            case 10:
                result = qc0.l();
                break;
            case 11:
                result = qc0.c();
                break;
            case 12:
                result = qc0.d();
                break;
            case 13:
                result = qc0.e();
                break;
            case 14:
                result = qc0.f();
                break;
            case 15:
                result = qc0.g();
                break;
            case 16:
                result = qc0.h();
                break;
            case 17:
                result = qc0.i();
                break;
            case 18:
                result = qc0.k();
                break;
            // Codes 19 and 20 take s70.a and s9_2.b, and codes 21 to 25 take ud in the order a, D,
            // d, C, c; Java names are case-sensitive, so D and d are different methods.
            case 19:
                result = s70.a();
                break;
            case 20:
                result = s9_2.b();
                break;
            case 21:
                result = ud.a();
                break;
            case 22:
                result = ud.D();
                break;
            case 23:
                result = ud.d();
                break;
            case 24:
                result = ud.C();
                break;
            case 25:
                result = ud.c();
                break;
            case 26:
                result = vl_2.a();
                break;
            case 27:
                result = vl_2.c();
                break;
            // Codes 26 and 27 call vl_2.a and vl_2.c, code 28 calls wd_2.f, and 29 together with
            // any unknown code falls back to wd_2.b.
            case 28:
                result = wd_2.f();
                break;
            case 29:
            default:
                result = wd_2.b();
                break;
        }
        return result;
    }
}
