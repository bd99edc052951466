/*
 * Parses a native ad JSON object into links, a title, images, numbered data values, a VAST tag and
 * lists of impression and click trackers. It can also merge two parsed ads by filling gaps in one
 * from the other. The JSON constructor reads the root fields first and then walks the assets, with
 * parseLink shared by the root and each asset. The same Object fields are reused by the other
 * constructors: the no-arg one fills them with corner, size and layer objects for toAdModel.
 * fetchSignals and requestAd cast the fields to ad pipeline types, so each method works only on an
 * instance whose fields hold the types it casts to.
 */
package com.velvovik.adapters.exchange.nativead;

import android.os.Bundle;

import app.dispatch3.StringUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.au0;
import com.google.android.gms.internal.ads.dm_2;
import com.google.android.gms.internal.ads.iv0;
import com.google.android.gms.internal.ads.jv0;
import com.google.android.gms.internal.ads.lv0;
import com.google.android.gms.internal.ads.lw1;
import com.google.android.gms.internal.ads.qd1;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.t90;
import com.google.android.gms.internal.ads.tl_2;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.w90;
import com.google.android.gms.internal.ads.xb0;
import com.google.android.gms.internal.ads.y61;
import com.google.common.util.concurrent.ListenableFuture;
import com.moloco.sdk.internal.publisher.j0_2;

import kotlin.collections.CollectionsKt;

import futures.FutureCombiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shape.BaseLayer;
import shape.CornerSize;
import shape.FixedCornerSize;
import shape.MatchResultImpl;
import shape.ShapeModel;

public final class NativeAdResponse {

    // The fields are shared by several unrelated uses of this class, so they are typed as Object.
    public Object linkUrl;
    public Object fallbackUrl;
    public Object privacyUrl;
    public Object titleText;
    public Object assetsUrl;
    public Object vastTag;
    /**
     * In a JSON instance this is a String array of 13 slots, indexed by data asset type.
     */
    public Object dataValues;
    public Object impressionTrackers;
    public Object clickTrackers;
    public Object mainImage;
    public Object iconImage;
    public Object extraAsset;

    /**
     * A wrapper whose "native" key holds an object is unwrapped; otherwise the given object itself
     * is read.
     */
    public NativeAdResponse(JSONObject nativeJson) throws JSONException {
        dataValues = new String[13];
        impressionTrackers = new ArrayList<String>();
        clickTrackers = new ArrayList<String>();
        String[] data = (String[]) dataValues;
        JSONObject response = nativeJson.optJSONObject("native");
        JSONArray imptrackers,eventtrackers,assets;
        if (response == null) {
            response = nativeJson;
        }

        Object privacy = response.opt("privacy");
        // opt returns JSONObject.NULL for an explicit JSON null, and its toString gives the text
        // "null", so a field here is null only when its key is missing.
        this.privacyUrl = privacy != null ? privacy.toString() : null;
        Object assetsUrlValue = response.opt("assetsurl");
        this.assetsUrl = assetsUrlValue != null ? assetsUrlValue.toString() : null;
        // The root link is parsed first, and an asset's link is parsed only while linkUrl is still
        // null, so a root link with a url takes precedence; every link that does get parsed still
        // appends its click trackers.
        parseLink(response);

        imptrackers = response.optJSONArray("imptrackers");
        if (imptrackers != null) {
            for (int index = 0, count = imptrackers.length(); index < count; index++) {
                // The isNull check skips JSON null entries, which getString would otherwise return
                // as text; blank entries are dropped too.
                String text = imptrackers.isNull(index) ? null : imptrackers.getString(index);
                if (text != null && !StringUtils.isBlank(text)) {
                    ((List<String>) impressionTrackers).add(text);
                }
            }
        }

        eventtrackers = response.optJSONArray("eventtrackers");
        if (eventtrackers != null) {
            for (int index = 0, count = eventtrackers.length(); index < count; index++) {
                JSONObject tracker = eventtrackers.optJSONObject(index);
                if (tracker != null) {
                    // Event tracker urls join the impression list with only a null check, whatever
                    // other keys the tracker carries; a tracker entry that is not an object is
                    // skipped.
                    Object urlValue = tracker.opt("url");
                    String url = urlValue != null ? urlValue.toString() : null;
                    if (url != null)
                        ((List<String>) impressionTrackers).add(url);
                }
            }
        }

        assets = response.optJSONArray("assets");
        if (assets != null) {
            // Assets are read from last to first and each write overwrites the field, so the
            // earliest asset of a kind wins. For example, assets [{title A}, {title B}] set
            // titleText to B at index 1, then to A at index 0.
            for (int index = assets.length() - 1; index > -1; index--) {
                // getJSONObject throws JSONException when an entry is not an object, which ends
                // the constructor.
                JSONObject asset = assets.getJSONObject(index);
                String text;

                if (linkUrl == null) {
                    parseLink(asset);
                }

                JSONObject title = asset.optJSONObject("title");
                if (title != null) {
                    Object value = title.opt("text");
                    text = value != null ? value.toString() : null;
                    if (text != null && !StringUtils.isBlank(text)) {
                        titleText = text;
                    }
                }

                JSONObject img = asset.optJSONObject("img");
                if (img != null) {
                    // PrivacyConsent serves as the image holder here; missing keys default to 0
                    // and to an empty url.
                    PrivacyConsent consent = new PrivacyConsent();
                    consent.type = img.optInt("type", 0);
                    consent.url = img.optString("url", "");
                    consent.width = img.optInt("w", 0);
                    consent.height = img.optInt("h", 0);
                    if (!StringUtils.isBlank(consent.url)) {
                        // Type 3 becomes the main image. Any other type, including a missing type
                        // read as 0, becomes the icon. Images with a blank url are ignored.
                        if (consent.type == 3) {
                            this.mainImage = consent;
                        } else {
                            this.iconImage = consent;
                        }
                    }
                }

                JSONObject data2 = asset.optJSONObject("data");
                if (data2 != null) {
                    // The data type picks the array slot: type 2 with value "x" sets data[2]. A
                    // missing type reads as -1 and is dropped, as is any type of 13 or more.
                    int type = data2.optInt("type", -1);
                    Object value = data2.opt("value");
                    text = value != null ? value.toString() : null;
                    if (type >= 0 && type < data.length && text != null && !StringUtils.isBlank(text)) {
                        data[type] = text;
                    }
                }

                JSONObject video = asset.optJSONObject("video");
                if (video != null) {
                    // optString returns an empty string for a missing key, which the blank check
                    // then rejects.
                    text = video.optString("vasttag");
                    if (text != null && !StringUtils.isBlank(text)) {
                        vastTag = text;
                    }
                }
            }
        }
    }

    /**
     * Whenever the owner has a link object, linkUrl and fallbackUrl are overwritten, to null if
     * their keys are missing. Its non-blank click trackers are appended to clickTrackers, which
     * must already be a List.
     */
    public void parseLink(JSONObject owner) throws JSONException {
        JSONObject link = owner.optJSONObject("link");
        if (link != null) {
            Object url = link.opt("url");
            linkUrl = url != null ? url.toString() : null;
            Object fallback = link.opt("fallback");
            fallbackUrl = fallback != null ? fallback.toString() : null;

            JSONArray trackers = link.optJSONArray("clicktrackers");
            if (trackers != null) {
                for (int i = 0, count = trackers.length(); i < count; i++) {
                    String text = trackers.isNull(i) ? null : trackers.getString(i);
                    if (text != null && !StringUtils.isBlank(text)) {
                        ((List<String>) clickTrackers).add(text);
                    }
                }
            }
        }
    }

    /**
     * Copies the twelve fields in declaration order: four to the corners, four to the corner sizes
     * and four to the edges. Each cast throws ClassCastException if a non-null field is not of the
     * target type; null fields pass through as null.
     */
    public ShapeModel toAdModel() {
        ShapeModel ad = new ShapeModel(0);
        ad.topLeftCorner = (j0_2) linkUrl;
        ad.topRightCorner = (j0_2) fallbackUrl;
        ad.bottomRightCorner = (j0_2) privacyUrl;
        ad.bottomLeftCorner = (j0_2) titleText;
        ad.topLeftCornerSize = (CornerSize) assetsUrl;
        ad.topRightCornerSize = (CornerSize) vastTag;
        ad.bottomRightCornerSize = (CornerSize) dataValues;
        ad.bottomLeftCornerSize = (CornerSize) impressionTrackers;
        ad.topEdge = (BaseLayer) clickTrackers;
        ad.rightEdge = (BaseLayer) mainImage;
        ad.bottomEdge = (BaseLayer) iconImage;
        ad.leftEdge = (BaseLayer) extraAsset;
        return ad;
    }


    /**
     * Overwrites only the four fields that toAdModel copies into corner sizes, giving each its own
     * FixedCornerSize of the same value.
     */
    public void setDefaultSizes(float defaultSize) {
        assetsUrl = new FixedCornerSize(defaultSize);
        vastTag = new FixedCornerSize(defaultSize);
        dataValues = new FixedCornerSize(defaultSize);
        impressionTrackers = new FixedCornerSize(defaultSize);
    }

    /**
     * Fills only fields that are still null or blank from v, so values already present win.
     * fallbackUrl is not merged. Both instances must come from the JSON constructor
     * for the casts to hold.
     */
    public void mergeFrom(NativeAdResponse v) {
        // Only null string and image fields are replaced, so a blank but non-null value is kept.
        // Data slots are filled in place, taking v's slot even when that slot is null too. v's
        // array must be at least as long as this one.
        String[] data = (String[]) dataValues;

        if ((String) linkUrl == null) {
            linkUrl = (String) v.linkUrl;
        }
        if ((String) privacyUrl == null) {
            privacyUrl = (String) v.privacyUrl;
        }
        if ((String) titleText == null) {
            titleText = (String) v.titleText;
        }

        if ((PrivacyConsent) mainImage == null) {
            mainImage = (PrivacyConsent) v.mainImage;
        }
        if ((PrivacyConsent) iconImage == null) {
            iconImage = (PrivacyConsent) v.iconImage;
        }

        if ((String) assetsUrl == null) {
            assetsUrl = (String) v.assetsUrl;
        }
        if ((String) vastTag == null) {
            vastTag = (String) v.vastTag;
        }
        for (int index = 0, count = data.length; index < count; index++) {
            String text = data[index];
            if (text == null || StringUtils.isBlank(text)) {
                data[index] = ((String[]) v.dataValues)[index];
            }
        }

        // Join both tracker lists without duplicates
        List impressions = CollectionsKt.toList(CollectionsKt.toSet(CollectionsKt.plus((ArrayList) v.impressionTrackers, (Iterable) impressionTrackers)));
        // Kotlin's toSet keeps first-seen order, so v's trackers come first: v [a, b] plus this
        // [b, c] gives [a, b, c]. Both tracker lists are replaced by new ArrayLists.
        impressionTrackers = new ArrayList<>(impressions);
        List clicks = CollectionsKt.toList(CollectionsKt.toSet(CollectionsKt.plus((ArrayList) v.clickTrackers, (Iterable) clickTrackers)));
        clickTrackers = new ArrayList<>(clicks);
    }


    /**
     * Calls zza on extraAsset, then gets a future from clickTrackers' b using the given bundle and
     * a new empty Bundle. It wraps that future in a w90 tagged jv0.SIGNALS on the privacyUrl
     * pipeline and returns the result of l(); requestAd supplies the bundle.
     */
    public iv0 fetchSignals(Bundle signalsBundle) {
        ((xb0) this.extraAsset).zza();
        lv0 pipeline = (lv0) this.privacyUrl;
        // A null privacyUrl throws NullPointerException here, after zza has already run.
        Objects.requireNonNull(pipeline);
        Bundle adTargetingBundle = new Bundle();
        qd1 signalsFuture =
                ((qz) this.clickTrackers).b(signalsBundle, adTargetingBundle);
        return new w90(pipeline, jv0.SIGNALS, null, lv0.d, Collections.emptyList(),
                signalsFuture).l();
    }

    /**
     * The signals bundle is filled only when the flag read through zzba.zzc().a(dm_2.V2) is true.
     * The signals future and the future from dataValues' zzb are then combined twice, into
     * combinedFuture and into requestFuture run with the t90 task, and both go into a w90 tagged
     * jv0.REQUEST_PARCEL.
     */
    public iv0 requestAd() {
        Bundle signalsBundle = new Bundle();
        if (((Boolean) zzba.zzc().a(dm_2.V2)).booleanValue()) {
            Bundle bundle = ((au0) this.iconImage).t;
            if (bundle != null) {
                signalsBundle.putAll(bundle);
            }
            // "ls" is set to false even when iconImage carries no bundle.
            signalsBundle.putBoolean("ls", false);
        }
        final iv0 signals = fetchSignals(signalsBundle);

        lv0 pipeline = (lv0) this.privacyUrl;
        ListenableFuture[] futures = {signals, (ListenableFuture) ((lw1) this.dataValues).zzb()};
        List futureList = Arrays.asList(futures);
        t90 requestTask = new t90(this, signals, signalsBundle, 0);
        // Both calls share one combiner over the same two futures, and that same list is also
        // passed to w90.
        FutureCombiner combiner = y61.N(futureList);
        qd1 combinedFuture = combiner.call(v00.h, tl_2.e);
        qd1 requestFuture = combiner.call(pipeline.a, requestTask);

        return new w90(pipeline,
                jv0.REQUEST_PARCEL, null, combinedFuture, futureList,
                requestFuture).l();
    }

    /**
     * Fills the fields with shape objects for toAdModel: four MatchResultImpl, four
     * FixedCornerSize of 0 and four BaseLayer(0). The JSON-based methods expect other types in
     * these same fields.
     */
    public NativeAdResponse() {
        super();

        this.linkUrl = new MatchResultImpl();
        this.fallbackUrl = new MatchResultImpl();
        this.privacyUrl = new MatchResultImpl();
        this.titleText = new MatchResultImpl();

        this.assetsUrl = new FixedCornerSize(0.0F);
        this.vastTag = new FixedCornerSize(0.0F);
        this.dataValues = new FixedCornerSize(0.0F);
        this.impressionTrackers = new FixedCornerSize(0.0F);

        this.clickTrackers = new BaseLayer(0);
        this.mainImage = new BaseLayer(0);
        this.iconImage = new BaseLayer(0);
        this.extraAsset = new BaseLayer(0);
    }

    /**
     * Leaves all twelve fields null, so toAdModel would copy nulls until they are set.
     */
    public NativeAdResponse(int i) {
    }
}
