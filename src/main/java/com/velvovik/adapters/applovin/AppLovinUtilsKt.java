/*
 * Static helpers that translate between the MAX mediation SDK and the internal ad request types.
 * getNetworkId works out which mediated adapter served a MAX ad, first from the ad itself and then
 * from its waterfall. It hands the adapter class name to getNetworkIdForAdapter, which maps it to
 * an integer network id. toAdError turns MaxError codes into AdError2 values. formatPrice and the
 * two extra-key readers pull price text and semicolon-separated key lists from a request, which
 * must be a BaseAdLoader (and a ParameterHolder for the key readers) or the casts throw
 * ClassCastException.
 */
package com.velvovik.adapters.applovin;

import errors.AdError2;

import checks.CollectionChecks;

import com.applovin.impl.adview.w_2;
import com.applovin.impl.c3_2;
import com.applovin.impl.o3_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxMediatedNetworkInfo;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.velvovik.internal.content.ParameterHolder;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.mediation.AdNetwork;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.core.AdRequest2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import networks.NetworkLookup;

import slices.Substrings;

import textutils.StringAffixes;
import textutils.StringSearch;

public abstract class AppLovinUtilsKt {
    /**
     * Returns the request's costPerMille as text with two decimals and a dot separator
     * (Locale.US), so 1.234 gives "1.23". Any value of 0.009 or less, including zero and
     * negatives, gives null instead.
     */
    public static final String formatPrice(AdRequest2 adRequest) {
        String str = null;
        double price = ((BaseAdLoader) adRequest).costPerMille;
        if (price > 0.009d) {
            String priceFormat = String.format(Locale.US, "%.2f", price);
            str = priceFormat;
        }
        return str;
    }

    public static final int getNetworkId(MaxAd maxAd) {
        // Only a c3_2 can supply the adapter name directly; any other MaxAd goes straight to the
        // waterfall path below.
        o3_2 winningAd = maxAd instanceof c3_2 ? (c3_2) maxAd : null;
        String str;
        if (winningAd != null) {
            try {
                str = winningAd.b();
                // The name from b() is kept only if it ends with MediationAdapter, the suffix
                // getNetworkIdForAdapter strips. Any other name, and any exception thrown by b(),
                // leaves str null so the waterfall is tried.
                if (str == null || !StringAffixes.endsWith(str, "MediationAdapter", false)) {
                    str = null;
                }
            } catch (Throwable th) {
                str = null;
            }
        } else {
            str = null;
        }
        if (str == null) {
            // Fall back to the adapter of the loaded waterfall response
            MaxAdWaterfallInfo waterfall = maxAd.getWaterfall();
            Iterable<MaxNetworkResponseInfo> networkResponses;
            MaxNetworkResponseInfo maxNetworkResponseInfo;
            // A missing waterfall or a missing response list leaves no response picked, which
            // leads to the fallback id below.
            if (waterfall != null && (networkResponses = waterfall.getNetworkResponses()) != null) {
                Iterator<MaxNetworkResponseInfo> it = networkResponses.iterator();
                // Picks the first response in the AD_LOADED state. If none of them loaded, no
                // response is picked.
                do {
                    if (!it.hasNext()) {
                        maxNetworkResponseInfo = null;
                        break;
                    }
                    maxNetworkResponseInfo = it.next();
                } while (maxNetworkResponseInfo.getAdLoadState() != MaxNetworkResponseInfo.AdLoadState.AD_LOADED);
            } else {
                maxNetworkResponseInfo = null;
            }
            String adapterClassName = null;
            if (maxNetworkResponseInfo != null) {
                MaxMediatedNetworkInfo mediatedNetwork = maxNetworkResponseInfo.getMediatedNetwork();
                if (mediatedNetwork != null) {
                    adapterClassName = mediatedNetwork.getAdapterClassName();
                }
            }
            // With no adapter class name from either source the method returns 5, the same id the
            // table gives for AppLovin.
            if (adapterClassName == null) {
                if (ServiceLocator.isDebugEnabled()) {
                    maxAd.getNetworkName();
                }
                return 5;
            }
            str = adapterClassName;
        }
        return getNetworkIdForAdapter(str);
    }

    /**
     * Maps a MAX error code to an AdError2. For unlisted codes, the mediated network's message is
     * kept when it is non-empty; otherwise MAX's own message is used. Only -23 yields code 12,
     * with no message.
     */
    public static final AdError2 toAdError(MaxError maxError) {
        int code = maxError.getCode();
        if (code == -5603) {
            return new AdError2(10, "Ad Unit ID is invalid or disabled");
        }
        if (code == -5602) {
            return new AdError2(1, maxError.getMessage());
        }
        if (code == -5214) {
            return AdError2.FREQUENCY_CAPPED;
        }
        // Both -5213 and -5205 collapse to NOT_READY, as does -24 further down.
        if (code == -5213 || code == -5205) {
            return AdError2.NOT_READY;
        }
        if (code == -5001) {
            // For -5001, only messages starting with MAX count as no fill; any other message is
            // passed through under code 0.
            return StringAffixes.startsWith(maxError.getMessage(), "MAX", false) ? AdError2.NO_FILL : new AdError2(0, maxError.getMessage());
        }
        if (code == -1009) {
            return AdError2.NO_CONNECTION;
        }
        if (code == -1) {
            // For -1 the code is 10 when MAX's message starts with Disabled ad format, else 0; the
            // message is chosen by the same rule as for unlisted codes.
            return new AdError2(StringAffixes.startsWith(maxError.getMessage(), "Disabled ad format", false) ? 10 : 0, maxError.getMediatedNetworkErrorMessage().length() == 0 ? maxError.getMessage() : maxError.getMediatedNetworkErrorMessage());
        }
        if (code == 204) {
            return AdError2.NO_FILL;
        }
        if (code == -1001) {
            return AdError2.TIMEOUT;
        }
        if (code == -1000) {
            return AdError2.NO_CONNECTION;
        }
        if (code == -24) {
            return AdError2.NOT_READY;
        }
        return code != -23 ? new AdError2(0, maxError.getMediatedNetworkErrorMessage().length() == 0 ? maxError.getMessage() : maxError.getMediatedNetworkErrorMessage()) : new AdError2(12, null);
    }

    public static final List<String> getTrueExtraKeys(AdRequest2 adRequest) {
        String str;
        // The parameter name is w_2.a of the request's adType followed by _extra_keys_true. Any
        // stored object is turned into text with toString, and an absent parameter yields null
        // rather than an empty list.
        Object parameter = ((ParameterHolder) adRequest).getParameter(w_2.a(((BaseAdLoader) adRequest).adType).concat("_extra_keys_true"));
        if (parameter != null) {
            str = parameter.toString();
        } else {
            str = null;
        }
        if (str == null) {
            return null;
        }
        // Splits the text on semicolons, so a value of a;b gives the two keys a and b.
        return StringSearch.split(str, new String[]{";"}, 0, 6);
    }

    public static final List<String> getFalseExtraKeys(AdRequest2 adRequest) {
        String str;
        // Same lookup as getTrueExtraKeys but for the _extra_keys_false parameter; an absent
        // parameter again gives null.
        Object parameter = ((ParameterHolder) adRequest).getParameter(w_2.a(((BaseAdLoader) adRequest).adType).concat("_extra_keys_false"));
        if (parameter != null) {
            str = parameter.toString();
        } else {
            str = null;
        }
        if (str == null) {
            return null;
        }
        return StringSearch.split(str, new String[]{";"}, 0, 6);
    }

    public static final int getNetworkIdForAdapter(String adapter) {
        // Simple class name with the adapter suffix cut off
        String networkName = Substrings.slice(16, StringSearch.lastIndexOf(adapter, '.', 0, 6) + 1, adapter);
        // For com.applovin.mediation.adapters.InMobiMediationAdapter, the text after the last dot
        // minus the 16-character MediationAdapter suffix is InMobi, which maps to 10.
        switch (networkName) {
            case "HyprMX":
                return 16;
            case "InMobi":
                return 10;
            case "Moloco":
                return 76;
            case "ALYsoNetwork":
                return 25;
            // Several names share an id: MDBigoAds and BigoAds give 19, Pangle and ByteDance 24,
            // Ogury and OguryPresage 20, ALYsoNetwork and YsoNetwork 25.
            case "MDBigoAds":
                return 19;
            case "Pangle":
                return 24;
            case "Smaato":
                return 18;
            case "Vungle":
                return 1;
            case "Yandex":
                return 15;
            case "Mintegral":
                return 23;
            case "MyTarget":
                return 12;
            case "Chartboost":
                return 3;
            case "UnityAds":
                return 4;
            case "ByteDance":
                return 24;
            case "Ogury":
                return 20;
            case "Verve":
                return 29;
            case "IronSource":
                return 14;
            case "Facebook":
                return 9;
            case "AppLovin":
                return 5;
            case "PubMatic":
                return 33;
            case "StartApp":
                return 7;
            case "Inneractive":
                return 11;
            case "BigoAds":
                return 19;
            case "OguryPresage":
                return 20;
            case "GoogleAdManager":
                return 30;
            case "YsoNetwork":
                return 25;
            case "Google":
                return 0;
            default:
                break;
        }
        // Names outside the table are looked up through NetworkLookup, and 32 is returned when
        // that finds nothing.
        AdNetwork network = NetworkLookup.findNetwork(networkName);
        return network != null ? network.id : 32;
    }
}
