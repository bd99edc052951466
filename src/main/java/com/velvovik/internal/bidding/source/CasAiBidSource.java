/*
 * Adds fields to the OpenRTB bid request built by OpenRtbRequest: display manager details on the
 * impression, consent values in the extras, the collected signal with its collection time under
 * user data, and publisher and installed SDK versions under app. signalTimeMs is only set in
 * applySignal, so the user block carries 0 until a signal has been applied.
 */
package com.velvovik.internal.bidding.source;

import com.applovin.impl.adview.w_2;
import com.velvovik.adapters.exchange.nativead.PrivacyConsent;
import com.velvovik.internal.JsonWriter;
import com.velvovik.internal.bidding.OpenRtbRequest;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.mediation.WaterfallItem;
import com.velvovik.internal.services.Logger2;
import com.velvovik.internal.services.PublisherInfo;
import com.velvovik.mediation.core.MediationAdapter;

import networks.AdapterLookup;
import kotlin.text.StringsKt;

import java.util.List;

public final class CasAiBidSource extends OpenRtbRequest {

    /**
     * Writes a dotted version as an object with major, minor and micro numbers. Missing or
     * non-numeric parts become 0, so "7.1" gives 7, 1, 0 and "2.x.5" gives 2, 0, 5.
     */
    public static void writeVersion(JsonWriter json, String version) {
        json.begin(3, "{");
        List<String> values = StringsKt.split(version, new char[]{'.'}, false, 0);
        int seek = 0;
        String[] names = {"major", "minor", "micro"};
        for (String value : names) {
            json.name(value);
            int num = 0;
            try {
                num = Integer.parseInt(values.get(seek), 10);
            } catch (Throwable ignored) {
            }
            seek++;
            json.number(num);
        }
        json.end(3, 5, "}");
    }

    /**
     * Elapsed milliseconds of the ad content at the moment the signal arrived, truncated to int.
     */
    public int signalTimeMs;

    public CasAiBidSource(WaterfallItem owner, BaseAdLoader adContent, String endpoint, int battr) {
        super(owner, adContent, endpoint, battr);
    }

    @Override
    public final boolean isNotSourceBidder() {
        return false;
    }

    @Override
    public final void applySignal(String data) {
        data.getClass();
        this.signalTimeMs = (int) this.adContent.getElapsedMs();
        super.applySignal(data);
    }

    @Override
    public final void writeImp(JsonWriter json) {
        super.writeImp(json);

        json.name("displaymanager");
        json.value("cas_ai_mediation");

        json.name("displaymanagerver");
        json.value("4.8.3");
    }

    @Override
    public final void writeExtras(JsonWriter json) {
        PrivacyConsent consent = Logger2.privacy;
        // Consent is written as 1 or 0 only when GDPR applies and a choice is recorded. The
        // consent string is written whenever one is present, whether or not GDPR applies.
        if (consent.isGdprApplicable()) {
            Boolean privacyConsent = consent.getPrivacyConsent();
            if (privacyConsent != null) {
                int value = privacyConsent.booleanValue() ? 1 : 0;
                json.name("consent");
                json.number(value);
            }
        }

        String string = Logger2.serverResponse.consentString;
        if (string != null) {
            json.name("tcf_consent_string");
            json.value(string);
        }
    }

    @Override
    public final void writeUser(JsonWriter json) {
        super.writeUser(json);

        // User data holds one provider entry with one segment. Every segment value, the collection
        // time included, is written as a string.
        json.name("data");
        json.begin(1, "[");
        json.begin(3, "{");

        json.name("id");
        json.value("1");

        json.name("name");
        json.value("Publisher Passed");

        json.name("segment");
        json.begin(1, "[");
        json.begin(3, "{");

        json.name("is_cached");
        json.value("false");

        json.name("signal");
        json.value(this.signalData);

        json.name("signal_collection_time_ms");
        json.value(String.valueOf(this.signalTimeMs));

        json.end(3, 5, "}");
        json.end(1, 2, "]");

        json.end(3, 5, "}");
        json.end(1, 2, "]");
    }

    @Override
    public final void writeApp(JsonWriter json) {
        super.writeApp(json);

        json.name("publisher");
        json.begin(3, "{");

        PublisherInfo info = Logger2.publisher;

        String id = info.id;
        if (id != null) {
            json.name("id");
            json.value(id);
        }

        String name = info.name;
        if (name != null) {
            json.name("name");
            json.value(name);
        }

        w_2.w(json, "ext", 3, "{", "installed_sdk");
        json.begin(3, "{");

        json.name("id");
        json.value("YSO_BIDDING");

        // Both version objects come from the adapter looked up by id 25.
        MediationAdapter valueNullable = AdapterLookup.byId(25).provide(true);
        json.name("sdk_version");
        writeVersion(json, valueNullable.getSDKVersion());

        json.name("adapter_version");
        writeVersion(json, valueNullable.getAdapterVersion());

        json.end(3, 5, "}");
        json.end(3, 5, "}");
        json.end(3, 5, "}");
    }

}
