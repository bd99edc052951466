// Stand-in for a Play services sign-in internal (not served) under a renamed name: the feature the sign-out call
// asks for.
package dj;

import com.google.android.gms.common.Feature;

public final class FeatureSet {
    public static final Feature PRIMARY = new Feature("sign_out", 1L);

    private FeatureSet() {
    }
}
