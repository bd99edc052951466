/*
 * Builds an OpenRTB bid request body as JSON for a bid adapter, and tags its HTTP request with the
 * protocol version. getBidType writes the top-level object in a fixed order: id, auction settings,
 * a single impression, then app, user, regs, device and block lists. Each section is delegated to
 * an open write method that subclasses can override. Consent, device, location and network data
 * are read from Logger at the time of the call, so each request reflects the current state. The
 * impression picks banner, native or video from the loader's adType.
 */
package com.velvovik.internal.bidding

import android.os.Build

import com.applovin.impl.adview.w_2
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.mediation.WaterfallItem
import com.velvovik.internal.services.Logger
import com.velvovik.mediation.core.AdRequestParams
import com.velvovik.mediation.core.MediationAd2

import java.util.Locale

import okhttp3.Request

import settings.AdsSettings

internal abstract class OpenRtbRequest(
    unit: WaterfallItem,
    adLoader: BaseAdLoader,
    auctionId: String,
    val openRtbVersion: Int
) : BidAdapter(unit, adLoader, auctionId) {

    companion object {
        @JvmStatic
        fun putAdSize(isPortrait: Boolean, writer: JsonWriter) {
            // Device types 1 and 4 get a 320x480 size and all others 768x1024, with the smaller
            // side used as width in portrait; for example, type 1 in landscape writes w 480 and h
            // 320.
            val type = Logger.deviceInfo.deviceType
            val smallSize: Int
            val largeSize: Int
            if (type == 1 || type == 4) {
                smallSize = 320
                largeSize = 480
            } else {
                smallSize = 768
                largeSize = 1024
            }

            if (isPortrait) {
                writer.name("w")
                writer.number(smallSize)
                writer.name("h")
                writer.number(largeSize)
            } else {
                writer.name("w")
                writer.number(largeSize)
                writer.name("h")
                writer.number(smallSize)
            }
        }

        @JvmStatic
        fun isPortrait(): Boolean {
            val metrics = Logger.contextService.getContext().resources.displayMetrics
            // A square screen counts as landscape, because the comparison is strict.
            return metrics.widthPixels < metrics.heightPixels
        }
    }

    /**
     * Returns the whole request body as JSON text, so every begin must be closed by its matching
     * end in exactly the order shown.
     */
    final override fun getBidType(): String {
        val data = JsonWriter()

        data.begin(3, "{")

        data.name("id")
        data.value(auctionId)

        // In OpenRTB, at 1 asks for a first-price auction and tmax is the bidder's time limit in
        // milliseconds.
        data.name("at")
        data.number(1)
        data.name("tmax")
        data.number(4000)

        data.name("cur")
        data.begin(1, "[")
        data.value("USD")
        data.end(1, 2, "]")

        // The test flag is written only while Logger reports test mode.
        if (Logger.isTest()) {
            data.name("test")
            data.number(1)
        }

        data.name("imp")
        data.begin(1, "[")
        data.begin(3, "{")
        writeImp(data)
        data.end(3, 5, "}")
        data.end(1, 2, "]")

        data.name("app")
        data.begin(3, "{")
        writeApp(data)
        data.end(3, 5, "}")

        data.name("user")
        data.begin(3, "{")
        writeUser(data)
        data.end(3, 5, "}")

        data.name("regs")
        data.begin(3, "{")
        // coppa is written only when the app's child-directed setting is known; gdpr is always
        // written, as 0 or 1.
        val coppa = Logger.privacy.appliesCoppa
        if (coppa != null) {
            data.name("coppa")
            data.number(if (coppa) 1 else 0)
        }
        val gdpr = Logger.privacy.isGdprApplicable()
        data.name("gdpr")
        data.number(if (gdpr) 1 else 0)

        val gpp = Logger.consent.gppString
        if (gpp != null) {
            data.name("gpp")
            data.value(gpp)
            // gpp_sid is written only together with a GPP string, and it is left out when the
            // section list is empty.
            val sections = Logger.consent.gppSectionIds
            if (sections != null && sections.isNotEmpty()) {
                data.name("gpp_sid")
                data.begin(1, "[")
                for (section in sections) data.number(section)
                data.end(1, 2, "]")
            }
        }

        // us_privacy is sent only when CCPA applies. A stored string is preferred; otherwise one
        // is built from the CCPA consent flag: "1YY-" for true, "1YN-" for false and "1---" when
        // it is unknown. The same value, along with gdpr, is repeated inside regs.ext below.
        var usp: String? = null
        if (Logger.privacy.isCcpaApplicable()) {
            usp = Logger.consent.uspString
            if (usp == null) {
                val ccpa = Logger.privacy.getCcpaConsent()
                usp = if (ccpa != null) {
                    if (ccpa) "1YY-" else "1YN-"
                } else {
                    "1---"
                }
            }
        }
        if (usp != null) {
            data.name("us_privacy")
            data.value(usp)
        }

        data.name("ext")
        data.begin(3, "{")
        data.name("gdpr")
        data.number(if (gdpr) 1 else 0)
        if (usp != null) {
            data.name("us_privacy")
            data.value(usp)
        }
        writeExtras(data)
        data.end(3, 5, "}")
        // Closes regs.ext and then regs itself.
        data.end(3, 5, "}")

        data.name("device")
        data.begin(3, "{")
        data.name("geo")
        data.begin(3, "{")
        Logger.location.write(data)
        data.end(3, 5, "}")

        data.name("ua")
        data.anyValue(Logger.deviceInfo.userAgent)

        data.name("dnt")
        data.number(0)

        // lmt is 1 for every tracking status except 3.
        val limitAdTracking = Logger.deviceInfo.trackingStatus != 3
        data.name("lmt")
        data.number(if (limitAdTracking) 1 else 0)

        data.name("js")
        data.number(1)

        val ip = Logger.deviceInfo.ip
        if (ip != null) {
            data.name("ip")
            data.value(ip)
        }
        val ipv6 = Logger.deviceInfo.ipv6
        if (ipv6 != null) {
            data.name("ipv6")
            data.value(ipv6)
        }

        // The advertising ID is sent only when the consent state allows it
        var canUseIDFA = Logger.privacy.isGdprConsentGiven()
        if (!canUseIDFA) {
            val tcfFirstChar = Logger.consent.tcString?.firstOrNull()
            val isConsent =
                if (tcfFirstChar == '1') true else if (tcfFirstChar == '0') false else null
            canUseIDFA = isConsent == true ||
                    (isConsent == null && !Logger.privacy.isGdprApplicable())
        }
        if (canUseIDFA) {
            val ifa = Logger.deviceInfo.advertisingId
            if (ifa != null) {
                data.name("ifa")
                data.value(ifa)
            }
        }

        data.name("devicetype")
        data.number(Logger.deviceInfo.deviceType)
        data.name("make")
        // These Build fields are asserted non-null and throw if the platform returns null.
        data.value(Build.MANUFACTURER!!)
        data.name("model")
        data.value(Build.MODEL!!)
        data.name("os")
        data.value("Android")
        data.name("osv")
        data.value(Build.VERSION.RELEASE!!)

        data.name("language")
        data.value(Locale.getDefault().language)
        data.name("carrier")
        data.value(Logger.deviceInfo.carrier)
        val mccmnc = Logger.deviceInfo.mccmnc
        if (mccmnc != null) {
            data.name("mccmnc")
            data.value(mccmnc)
        }

        data.name("connectiontype")
        data.number(Logger.network.getConnectionType())
        data.name("hwv")
        data.value(Build.DEVICE!!)

        // Device w and h are the current display pixels, so they swap when the orientation
        // changes.
        val metrics = Logger.contextService.getContext().resources.displayMetrics
        data.name("w")
        data.number(metrics.widthPixels)
        data.name("h")
        data.number(metrics.heightPixels)
        data.name("pxratio")
        data.anyValue(metrics.density)
        data.name("ppi")
        data.number(metrics.densityDpi)


        data.name("ext")
        data.begin(3, "{")

        // The same app set ID is written under both ifv and appsetid, together with its scope.
        val externalId = Logger.deviceInfo.appSetId
        if (externalId != null) {
            data.name("ifv")
            data.value(externalId)
            data.name("appsetid")
            data.value(externalId)
            data.name("appsetidscope")
            data.number(Logger.deviceInfo.appSetIdScope)
        }
        data.end(3, 5, "}")

        data.end(3, 5, "}")

        // Block lists sit at the top level after device, and must be written before the root
        // object is closed below.
        writeBlockLists(data)

        data.end(3, 5, "}")
        return data.builder.toString()
    }

    /**
     * The imp id repeats the auction ID, the floor comes from getBidFloor, and exp asks for a
     * 14400-second bid lifetime.
     */
    open fun writeImp(data: JsonWriter) {
        val id = auctionId
        if (id != null) {
            data.name("id")
            data.value(id)
        }
        val unit = adLoader
        val placementId = unit.unitId
        if (placementId != null) {
            data.name("tagid")
            data.value(placementId)
        }
        val bidFloor = getBidFloor()
        data.name("bidfloor")
        data.decimal(bidFloor)
        data.name("bidfloorcur")
        data.value("USD")
        data.name("secure")
        data.number(Logger.deviceInfo.secure)
        data.name("exp")
        data.number(14400)


        // rwdd is 1 only for adType 6.
        val rewarded = if (unit.adType == 6) 1 else 0
        data.name("rwdd")
        data.number(rewarded)
        // Each branch returns after writing, so exactly one of banner, native or video is emitted;
        // banner and native set instl 0, while writeVideo sets instl 1 itself.
        if (w_2.b(unit.adType)) {
            data.name("instl")
            data.number(0)
            data.name("banner")
            data.begin(3, "{")
            writeBanner(unit as MediationAd2, data)
            data.end(3, 5, "}")
            return
        }
        if (unit.adType == 7) {
            data.name("instl")
            data.number(0)
            writeNative(unit, data)
            return
        }

        writeVideo(data)
    }

    /**
     * Asks for linear MP4 or 3GPP video between 5 and 61 seconds long.
     */
    open fun writeVideo(data: JsonWriter) {
        data.name("instl")
        data.number(1)
        data.name("video")
        data.begin(3, "{")
        val mimes = arrayOf("video/mp4", "video/3gpp")
        data.name("mimes")
        data.begin(1, "[")
        for (mime in mimes) data.value(mime)
        data.end(1, 2, "]")
        data.name("pos")
        data.number(7)
        data.name("placement")
        data.number(5)
        data.name("plcmt")
        data.number(3)
        data.name("minduration")
        data.number(5)
        data.name("maxduration")
        data.number(61)
        data.name("linearity")
        data.number(1)
        // adType 6 without GDPR consent asks for unskippable video and writes no skipafter; every
        // other case is skippable after 5 seconds.
        if (adLoader.adType == 6 && !Logger.privacy.isGdprConsentGiven()) {
            data.name("skip")
            data.number(0)
        } else {
            data.name("skip")
            data.number(1)
            data.name("skipafter")
            data.number(5)
        }

        data.end(3, 5, "}")
    }

    /**
     * Can be overridden to append custom regs extensions for a specific bidder.
     **/
    open fun writeExtras(data: JsonWriter) {
    }

    /**
     * Each list is written only when it is non-null, so an empty list still produces an empty
     * array.
     */
    open fun writeBlockLists(data: JsonWriter) {
        val badCategory = Logger.deviceInfo.blockedCategories
        if (badCategory != null) {
            data.name("bcat")
            data.begin(1, "[")
            for (item in badCategory) data.value(item)
            data.end(1, 2, "]")
        }
        val badAdomain = Logger.deviceInfo.blockedAdvertisers
        if (badAdomain != null) {
            data.name("badv")
            data.begin(1, "[")
            for (item in badAdomain) data.value(item)
            data.end(1, 2, "]")
        }
        val blockAppBundle = Logger.deviceInfo.blockedApps
        if (blockAppBundle != null) {
            data.name("bapp")
            data.begin(1, "[")
            for (item in blockAppBundle) data.value(item)
            data.end(1, 2, "]")
        }
    }

    /**
     * The user geo is written from the same Logger.location source as the device geo.
     */
    open fun writeUser(data: JsonWriter) {
        val userId = Logger.userId

        if (userId != null) {
            data.name("id")
            data.value(userId)
        }

        data.name("geo")
        data.begin(3, "{")
        Logger.location.write(data)
        data.end(3, 5, "}")
    }

    /**
     * privacypolicy is always 1, and keywords are joined into one string using joinToString's
     * default ", " separator.
     */
    open fun writeApp(data: JsonWriter) {
        val context = Logger.contextService.getContext().applicationContext
        data.name("bundle")
        data.value(context.packageName)

        val url = Logger.deviceInfo.storeUrl
        if (url != null) {
            data.name("storeurl")
            data.value(url)
        }

        data.name("privacypolicy")
        data.number(1)

        val name = Logger.deviceInfo.appName
        if (name != null) {
            data.name("name")
            data.value(name)
        }

        data.name("ver")
        data.value(Logger.deviceInfo.appVersion)

        val keywords = AdsSettings.instance.keywords
        if (keywords != null) {
            data.name("keywords")
            data.value(keywords.joinToString())
        }

        val categories = Logger.deviceInfo.categories
        if (categories != null) {
            data.name("cat")
            data.begin(1, "[")
            for (category in categories) data.value(category)
            data.end(1, 2, "]")
        }
    }

    open fun writeBanner(sizes: MediationAd2, data: JsonWriter) {
        // The cast throws ClassCastException if the content is not a BannerContent.
        val sizes = sizes as BannerContent
        // Size types 0, 1 and 2 map to the fixed 320x50, 728x90 and 300x250 sizes; any other type
        // sends the content's own size.
        when (sizes.sizeType) {
            0 -> {
                data.name("w")
                data.number(320)
                data.name("h")
                data.number(50)
            }
            1 -> {
                data.name("w")
                data.number(728)
                data.name("h")
                data.number(90)
            }
            2 -> {
                data.name("w")
                data.number(300)
                data.name("h")
                data.number(250)
            }
            else -> {
                val size = sizes.size
                data.name("w")
                data.number(size.width)
                data.name("h")
                data.number(size.height)
            }
        }
    }

    /**
     * The native request goes out as a string value, so the inner JSON is escaped once more inside
     * the outer body.
     */
    open fun writeNative(
        unit: AdRequestParams,
        data: JsonWriter
    ) {
        data.name("native")
        data.begin(3, "{")
        data.name("request")
        // The embedded request asks for a title, two images, several data fields and an MP4 video
        // asset, each under its own asset id.
        data.value("{\"native\":{\"ver\":\"1.2\",\"context\":1,\"privacy\":1,\"eventtrackers\":[{\"event\":1,\"methods\":[1,2]}],\"assets\":[{\"id\":1,\"title\":{\"len\":140}},{\"id\":2,\"img\":{\"type\":1,\"hmin\":50,\"wmin\":50}},{\"id\":3,\"img\":{\"type\":3,\"hmin\":200,\"wmin\":200}},{\"id\":4,\"data\":{\"type\":1,\"len\":25}},{\"id\":5,\"data\":{\"type\":2,\"len\":140}},{\"id\":6,\"data\":{\"type\":3}},{\"id\":7,\"data\":{\"type\":4}},{\"id\":8,\"data\":{\"type\":6}},{\"id\":9,\"data\":{\"type\":11,\"len\":25}},{\"id\":10,\"data\":{\"type\":12,\"len\":25}},{\"id\":11,\"video\":{\"mimes\":[\"video\\/mp4\"],\"minduration\":0,\"maxduration\":60,\"protocols\":[2,3]}}]}}")

        data.name("ver")
        // The native ver repeats the 1.2 version declared inside the embedded request.
        data.value("1.2")

        data.end(3, 5, "}")
    }

    /**
     * Extends the base builder with a version header; for example, an openRtbVersion of 5 sends
     * "2.5".
     */
    override fun buildRequest(gzipAndToBase64: String): Request.Builder {
        val builder = super.buildRequest(gzipAndToBase64)
        builder.addHeader(
            "X-OpenRTB-Version",
            "2.$openRtbVersion"
        )
        return builder
    }
}
