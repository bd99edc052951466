/*
 * Adds a network's bid-token fields to an OpenRTB request. The constructor resolves the bid
 * endpoint from mediation parameters and reads placement and account ids. The write methods then
 * add those ids, consent data and a fixed native request to the imp, user and app objects. The bid
 * token is the signalData held by the base request, and a battr value of 5 is passed up at
 * construction.
 */
package com.velvovik.internal.bidding.source;

import com.applovin.impl.adview.w_2;
import com.velvovik.adapters.exchange.nativead.PrivacyConsent;
import com.velvovik.internal.JsonWriter;
import com.velvovik.internal.bidding.OpenRtbRequest;
import com.velvovik.internal.content.AdInitializer;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.mediation.WaterfallItem;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.AdRequestParams;

import networks.AdapterLookup;

public final class VungleBidSource extends OpenRtbRequest {

    /**
     * An "endpoint" parameter is used exactly as given. Otherwise an "EndPointID" parameter is
     * appended to the fixed bid URL base.
     */
    private static String resolveEndpoint(AdInitializer mediationInfo) {
        String endpoint = null;
        Object id2 = mediationInfo.getParameter("endpoint");
        if (id2 != null) {
            endpoint = id2.toString();
        }
        if (endpoint == null) {
            id2 = mediationInfo.getParameter("EndPointID");
            if (id2 != null) {
                endpoint = id2.toString();
            }
            if (endpoint == null) {
                endpoint = "YOUR_ENDPOINT_ID";
            }
            endpoint = "https://rtb.ads.vungle.com/bid/t/" + endpoint;
        }
        return endpoint;
    }

    public final String placementId;
    /**
     * Empty rather than null when there is no AccountID parameter; writeApp relies on that to skip
     * the publisher object.
     */
    public final String accountId;

    public VungleBidSource(WaterfallItem owner, BaseAdLoader adContent, AdInitializer mediationInfo) {
        super(owner, adContent, resolveEndpoint(mediationInfo), 5);
        this.placementId = mediationInfo.appId;
        Object id = mediationInfo.getParameter("AccountID");
        this.accountId = id != null ? id.toString() : "";

        adContent.setParameter("16.0.0", "cas_mediation_ver");
    }

    @Override
    public final void writeImp(JsonWriter json) {
        super.writeImp(json);

        json.name("displaymanager");
        json.value("Vungle");

        json.name("displaymanagerver");
        json.value(AdapterLookup.byId(1).provide(true).getSDKVersion());

        json.name("ext");
        json.begin(3, "{");
        // The signal data is written as the bid token inside the impression's ext.
        w_2.w(json, "vungle", 3, "{", "bid_token");
        json.value(this.signalData);
        json.end(3, 5, "}");
        json.end(3, 5, "}");

        // An empty video object is added only when w_2.b accepts the content's ad type.
        if (!w_2.b(this.adContent.adType)) return;

        json.name("video");
        json.begin(3, "{");

        json.end(3, 5, "}");
    }

    /**
     * When GDPR applies, the consent string goes to user.consent and the recorded choice to
     * user.ext.consent as "1" or "0"; each is skipped when missing. The ext object is always
     * written, possibly empty.
     */
    @Override
    public final void writeUser(JsonWriter json) {
        super.writeUser(json);

        PrivacyConsent consent = Logger2.privacy;
        boolean gdprApplicable = consent.isGdprApplicable();
        if (gdprApplicable) {
            String string = Logger2.serverResponse.consentString;
            if (string != null) {
                json.name("consent");
                json.value(string);
            }
        }

        json.name("ext");
        json.begin(3, "{");

        if (gdprApplicable) {
            Boolean privacyConsent = consent.getPrivacyConsent();
            if (privacyConsent != null) {
                boolean value = privacyConsent;
                json.name("consent");
                json.value(value ? "1" : "0");
            }
        }
        json.end(3, 5, "}");
    }

    @Override
    public final void writeApp(JsonWriter json) {
        super.writeApp(json);
        // app.id carries the placement id when one was given.
        String placementId = this.placementId;
        if (placementId != null) {
            json.name("id");
            json.value(placementId);
        }

        String accountId = this.accountId;
        // A publisher object is written only for a non-empty account id, with the publisher name
        // added when known.
        if (accountId.length() > 0) {
            w_2.w(json, "publisher", 3, "{", "id");
            json.value(accountId);
            String name = Logger2.publisher.name;
            if (name != null) {
                json.name("name");
                json.value(name);
            }
            json.end(3, 5, "}");
        }
    }

    /**
     * Emits a native object whose request field is a fixed native request serialized as an escaped
     * JSON string, followed by ver, api and battr arrays. The request argument is only
     * null-checked and adds nothing to the output.
     */
    @Override
    public final void writeNative(AdRequestParams request, JsonWriter json) {
        request.getClass();
        json.getClass();
        json.name("native");
        json.begin(3, "{");
        json.name("request");
        json.value("{\"native\":{\"ver\":\"1.2\",\"context\":1,\"privacy\":1,\"eventtrackers\":[{\"event\":1,\"methods\":[1,2]}],\"assets\":[{\"id\":1,\"title\":{\"len\":140}},{\"id\":2,\"img\":{\"type\":1,\"hmin\":50,\"wmin\":50}},{\"id\":3,\"img\":{\"type\":3,\"hmin\":200,\"wmin\":200}},{\"id\":4,\"data\":{\"type\":1,\"len\":25}},{\"id\":5,\"data\":{\"type\":2,\"len\":140}},{\"id\":6,\"data\":{\"type\":3}},{\"id\":7,\"data\":{\"type\":4}},{\"id\":8,\"data\":{\"type\":6}},{\"id\":9,\"data\":{\"type\":11,\"len\":25}},{\"id\":10,\"data\":{\"type\":12,\"len\":25}},{\"id\":11,\"video\":{\"mimes\":[\"video\\/mp4\"],\"minduration\":0,\"maxduration\":60,\"protocols\":[2,3]}}]}}");

        json.name("ver");
        json.value("1.2");

        json.name("api");
        json.begin(1, "[");
        json.number(5);
        json.end(1, 2, "]");

        json.name("battr");
        json.begin(1, "[");
        json.number(5);
        json.end(1, 2, "]");

        json.end(3, 5, "}");
    }
}
