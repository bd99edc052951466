package admob;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/** Stand-in for the AdMob custom event's native holder (not in the tree): Google's native ad mapper with its load callback, what it answered, and the loaded Pangle ad. */
public class NativeHolder extends UnifiedNativeAdMapper {
    public MediationAdLoadCallback<NativeHolder, Object> nativeLoadCallback;
    public Object nativeAdCallback;
    public PAGNativeAd nativeAd;
}
