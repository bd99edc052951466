package adconfig;

import adsession.AdType;
import adsession.ImpressionTrigger;
import adsession.VerificationOwner;

/** Stand-in for the open measurement SDK's session configuration under an invented name (not served): the creative kind, the impression rule and who owns the media events. */
public final class AdUnit {
    public final AdType adType;
    public final ImpressionTrigger impressionTrigger;
    public final VerificationOwner mediaEventsOwner;

    private AdUnit(AdType adType, ImpressionTrigger impressionTrigger, VerificationOwner mediaEventsOwner) {
        this.adType = adType;
        this.impressionTrigger = impressionTrigger;
        this.mediaEventsOwner = mediaEventsOwner;
    }

    public static AdUnit create(AdType adType, ImpressionTrigger impressionTrigger, VerificationOwner mediaEventsOwner) {
        return new AdUnit(adType, impressionTrigger, mediaEventsOwner);
    }
}
