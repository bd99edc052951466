/*
 * A no-argument callback that holds one untyped source and, by kind, casts it to a specific type
 * and calls that type's helper, returning the result. Kinds 0 to 13 go to yads helpers. Kind 14
 * builds a y3.g_2 around an AuthMethodPickerActivity, and kinds 15 onward go to com.inmobi.media
 * helpers. Any kind above 28, or below 0, takes the wt_2 branch. A source that does not match the
 * type its kind expects throws ClassCastException.
 */
package app.dispatch6;

import android.location.Location;

import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.inmobi.media.dm0;
import com.inmobi.media.e9_2;
import com.inmobi.media.gn_2;
import com.inmobi.media.hk0;
import com.inmobi.media.j30;
import com.inmobi.media.jq;
import com.inmobi.media.lo_2;
import com.inmobi.media.n8_2;
import com.inmobi.media.qc0;
import com.inmobi.media.r7_2;
import com.inmobi.media.sv_2;
import com.inmobi.media.tu_2;
import com.inmobi.media.ue_2;
import com.inmobi.media.wt_2;

import yads.rl5;
import yads.t61;
import yads.tg4;
import yads.ud1;
import yads.un2;
import yads.v84;
import yads.vc0;
import yads.vp0;
import yads.wn2;
import yads.xg0;
import yads.y23;
import yads.ym2;
import yads.za3;
import yads.zh3;

/** Dispatcher bridge for several yads and com.inmobi.media helpers. */
public final class ModuleDispatchSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Declared as Object because each kind expects a different type; the constructor does not
     * check it, so a mismatch only shows up when invoke runs.
     */
    public final Object source;
    public final int kind;
    public ModuleDispatchSupplier(Object source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return rl5.a((rl5) source);
            // t61.a receives null as its first argument and the source as its second.
            case 1: return t61.a(null, (t61) source);
            // Kinds 2 and 3 call different tg4.a overloads, which the cast tells apart: c3_2 for
            // kind 2 and v84 for kind 3.
            case 2: return tg4.a((yads.c3_2) source);
            case 3: return tg4.a((v84) source);
            case 4: return ud1.a((ud1) source);
            case 5: return un2.a((un2) source);
            case 6: return vc0.a((vc0) source);
            case 7: return vp0.a((vp0) source);
            case 8: return wn2.a((wn2) source);
            case 9: return xg0.a((xg0) source);
            case 10: return y23.a((y23) source);
            case 11: return ym2.a((ym2) source);
            case 12: return za3.a((za3) source);
            case 13: return zh3.a((zh3) source);
            case 14: return new y3.g_2((AuthMethodPickerActivity) source);
            case 15: return dm0.a((dm0) source);
            // Kind 16 casts to n8_2 but calls e9_2.b, so the source must be an n8_2.
            case 16: return e9_2.b((n8_2) source);
            case 17: return com.inmobi.media.g2_2.b((com.inmobi.media.g2_2) source);
            case 18: return hk0.a((hk0) source);
            // Kind 19 is the only kind that expects an android Location as its source.
            case 19: return j30.a((Location) source);
            case 20: return jq.a((jq) source);
            case 21: return lo_2.d((lo_2) source);
            case 22: return com.inmobi.media.p6_2.e((com.inmobi.media.p6_2) source);
            // Kind 23 expects a gn_2 and passes it through qc0.a.
            case 23: return qc0.a((gn_2) source);
            case 24: return com.inmobi.media.r2_2.a((com.inmobi.media.r2_2) source);
            case 25: return r7_2.a((r7_2) source);
            case 26: return sv_2.a((sv_2) source);
            case 27: return tu_2.a((tu_2) source);
            case 28: return ue_2.a((ue_2) source);
            default: return wt_2.a((wt_2) source);
        }
    }
}
