/*
 * Builds the JSON bid request for one waterfall network by overriding the section writers of
 * OpenRtbRequest for the impression, video, banner, native, user and app parts. Every writer
 * appends named fields to the shared JsonWriter and must close each object and array it opens, so
 * the base class can go on writing the surrounding structure. The endpoint is fixed once at
 * construction from initializer parameters and the privacy state. Loss notices go to the base
 * class with one reason code remapped.
 */
package com.velvovik.internal.bidding.source

import com.applovin.impl.adview.w_2
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.bidding.OpenRtbRequest
import com.velvovik.internal.content.AdInitializer
import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.mediation.WaterfallItem
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.core.AdRequestParams
import com.velvovik.mediation.core.MediationAd2
import ut.AdapterLookup

/**
 * Country is only checked when GDPR does not apply, so a user in "US" who is under GDPR still gets
 * the GDPR host. The trailing 5 goes to the base constructor unchanged.
 */
internal class OpenRtbBidRequest(
    network: WaterfallItem,
    adLoader: BaseAdLoader,
    initializer: AdInitializer
) : OpenRtbRequest(
    network,
    adLoader,
    // Configured endpoint, or a region based host with the configured or default path
    initializer.getParameter("endpoint")?.toString()
        ?: ((if (Logger2.privacy.isGdprApplicable())
            "https://api.gov-static.tech/"
        else when (Logger2.consentHolder.country) {
            "US", "CO", "CL", "BR", "CA", "MX", "PE", "AR" ->
                "https://api.img-static.tech/"
            else ->
                "https://api.gov-img.site/"
        }) + (initializer.getParameter("endpointid")?.toString() ?: "Ad/GetUniAdS2s?id=200117")),
    5
) {

    // Read once from the initializer and written both as imp.ext.networkids.appid and as app.id;
    // both are skipped when it is null.
    val appId: String? = initializer.appId

    // Base impression fields come first. The display manager version is added only when the
    // looked-up adapter reports a non-null SDK version.
    override fun writeImp(writer: JsonWriter) {
        super.writeImp(writer)
        writer.name("displaymanager").string("bigo.sg")
        AdapterLookup.findNetwork(19).provide(true).getSDKVersion()?.let {
            writer.name("displaymanagerver").string(it)
        }
        writer.name("ext").beginObject()
        // When w_2.b(adType) is true the value is 2. Otherwise w_2.g(adType) maps 1→3, 2→4, 3→12
        // and 4→1, and any other result sends 0, so g returning 3 writes adtype 12.
        writer.name("adtype").number(
            if (w_2.b(adLoader.adType)) 2
            else when (w_2.g(adLoader.adType)) {
                1 -> 3
                2 -> 4
                3 -> 12
                4 -> 1
                else -> 0
            }
        )
        // networkids is always emitted and stays an empty object when both ids are null. The two
        // endObject calls below close networkids first, then ext.
        writer.name("networkids").beginObject()
        appId?.let {
            writer.name("appid").string(it)
        }
        adLoader.unitId?.let {
            writer.name("placementid").string(it)
        }
        writer.endObject()
        writer.endObject()
    }

    // Writes a banner object and a video object into the same impression. instl is 1 only when
    // w_2.g(adType) is 1. Orientation is computed once so that all three putAdSize calls agree.
    override fun writeVideo(writer: JsonWriter) {
        val isInterstitial = w_2.g(adLoader.adType) == 1
        writer.name("instl").number(if (isInterstitial) 1 else 0)
        val isVertical = isPortrait()

        writer.name("banner").beginObject()
        writer.name("battr").beginArray()
        for (value in intArrayOf(1, 2, 5, 8, 9, 14, 17)) writer.number(value)
        writer.endArray()
        writer.name("btype").beginArray()
        writer.endArray()
        writer.name("pos").number(7)
        // The size is written on the banner itself and again inside its single format entry, so
        // the format array repeats the banner's own size.
        putAdSize(isVertical, writer)
        writer.name("format").beginArray()
        writer.beginObject()
        putAdSize(isVertical, writer)
        writer.endObject()
        writer.endArray()
        writer.endObject()

        writer.name("video").beginObject()
        writer.name("mimes").beginArray()
        for (mime in arrayOf("video/mp4", "video/3gpp", "video/3gpp2", "video/x-m4v")) writer.string(mime)
        writer.endArray()
        w_2.v(writer, "minduration", 5, "maxduration", 60)
        putAdSize(isVertical, writer)

        writer.name("companiontype").beginArray()
        writer.number(1)
        writer.endArray()
        writer.name("battr").beginArray()
        for (value in intArrayOf(1, 2, 5, 8, 9, 14, 17)) writer.number(value)
        writer.endArray()
        w_2.v(writer, "pos", 7, "placement", 5)
        w_2.v(writer, "plcmt", 3, "linearity", 1)
        writer.name("startdelay").number(0)
        writer.name("playbackmethod").beginArray()
        writer.number(1)
        writer.endArray()
        // Skip settings are left out entirely when adType is 6.
        if (adLoader.adType != 6)
            w_2.v(writer, "skipmin", 1, "skipafter", 5)
        writer.endObject()
    }

    // buyeruid is written only when set. The ext object is always written, but consent appears
    // only when GDPR applies. It is "1" only when getPrivacyConsent() returns true, so both false
    // and null send "0".
    override fun writeUser(writer: JsonWriter) {
        super.writeUser(writer)
        buyerUID?.let {
            writer.name("buyeruid").string(it)
        }
        writer.name("ext").beginObject()
        val privacy = Logger2.privacy
        if (privacy.isGdprApplicable()) {
            writer.name("consent").string(if (privacy.getPrivacyConsent() == true) "1" else "0")
        }
        writer.endObject()
    }

    // The publisher object is always emitted, even when both id and name are null.
    override fun writeApp(writer: JsonWriter) {
        super.writeApp(writer)
        appId?.let {
            writer.name("id").string(it)
        }
        writer.name("publisher").beginObject()
        val publisher = Logger2.publisher
        publisher.id?.let {
            writer.name("id").string(it)
        }
        publisher.name?.let {
            writer.name("name").string(it)
        }
        writer.endObject()
    }

    // request must be a BannerContent, because the cast below throws otherwise. super.writeBanner
    // runs twice: once for the banner's own fields and once inside the first format entry, which
    // therefore repeats them.
    override fun writeBanner(request: MediationAd2, writer: JsonWriter) {
        super.writeBanner(request, writer)
        writer.name("format").beginArray()
        writer.beginObject()
        super.writeBanner(request, writer)
        writer.endObject()

        request as BannerContent
        // For adaptive or inline sizes, h 50 and an endObject follow the w_2.u call. A further
        // format entry then carries the request's actual width and height.
        if (request.size.isAdaptive || request.size.isInline) {
            w_2.u(writer, 3, "{", "w", 300)
            writer.name("h").number(50)
            writer.endObject()
            writer.beginObject()
            writer.name("w").number(request.size.width)
            writer.name("h").number(request.size.height)
            writer.endObject()
        }
        // Closes the format array opened before the first entry, whatever the size type.
        writer.endArray()
        writer.name("pos").number(5)
        writer.name("api").beginArray()
        for (value in intArrayOf(3, 5, 7)) writer.number(value)
        writer.endArray()
        writer.name("battr").beginArray()
        for (value in intArrayOf(1, 2, 5, 8, 9, 14, 17)) writer.number(value)
        writer.endArray()
    }

    // The native request is one JSON document embedded as a string value, so its quotes and
    // slashes are escaped instead of being written through the writer's object calls.
    override fun writeNative(request: AdRequestParams, writer: JsonWriter) {
        writer.name("native").beginObject()
        writer.name("ver").string("1.2")
        writer.name("request").string("{\"native\":{\"ver\":\"1.2\",\"context\":1,\"privacy\":1,\"eventtrackers\":[{\"event\":1,\"methods\":[1,2]}],\"assets\":[{\"id\":1,\"title\":{\"len\":140}},{\"id\":2,\"img\":{\"type\":1,\"hmin\":50,\"wmin\":50}},{\"id\":3,\"img\":{\"type\":3,\"hmin\":200,\"wmin\":200}},{\"id\":4,\"data\":{\"type\":1,\"len\":25}},{\"id\":5,\"data\":{\"type\":2,\"len\":140}},{\"id\":6,\"data\":{\"type\":3}},{\"id\":7,\"data\":{\"type\":4}},{\"id\":8,\"data\":{\"type\":6}},{\"id\":9,\"data\":{\"type\":11,\"len\":25}},{\"id\":10,\"data\":{\"type\":12,\"len\":25}},{\"id\":11,\"video\":{\"mimes\":[\"video\\/mp4\"],\"minduration\":0,\"maxduration\":60,\"protocols\":[2,3]}}]}}")
        writer.name("battr").beginArray()
        for (value in intArrayOf(8, 9, 10, 14)) writer.number(value)
        writer.endArray()
        writer.endObject()
    }

    // Reason 103 is reported as 102. Price, detail and every other reason pass through unchanged.
    override fun notifyLoss(price: Double, reason: Int, detail: Int) {
        super.notifyLoss(price, if (reason == 103) 102 else reason, detail)
    }
}
