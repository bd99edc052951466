// Stand-in for the ad SDK's shrunk calendar event under this name (no jar has it): its texts, dates and recurrence;
// under the same name, the open measurement SDK's session context (partner, web view, script, verification
// resources, reference data, creative type), which the talmevex SDK's OmidManager makes.
package com.moloco.sdk.internal.error.crash.data.local;

import com.velvovik.adapters.exchange.rendering.sdk.calendar.c_2;
import com.velvovik.adapters.exchange.rendering.sdk.calendar.d_2;

public final class e_2 {
    public String c;
    public String d;
    public String e;
    public d_2 f;
    public d_2 g;
    public c_2 h;
    public d_2 i;
    public partner.PartnerInfo partner;
    public android.webkit.WebView webView;
    public String script;
    public java.util.List<adsession.ServiceRequest> resources;
    public String referenceData;
    public adsession.CreativeType creativeType;

    public e_2() {
    }

    public e_2(partner.PartnerInfo partner, android.webkit.WebView webView, String script,
            java.util.List<adsession.ServiceRequest> resources, String referenceData, adsession.CreativeType creativeType) {
        this.partner = partner;
        this.webView = webView;
        this.script = script;
        this.resources = resources;
        this.referenceData = referenceData;
        this.creativeType = creativeType;
    }
}
