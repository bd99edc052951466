/*
 * Runs one HTTP bid for a waterfall item and reports the outcome through its loader `adContent`.
 * requestBid resets the previous result and obtains a signal, either from the cache or by
 * initializing the adapter. applySignal stores the signal and posts a task to the main thread, and
 * onResponse parses the reply into a BidResponse. A bid is accepted only with a price, markup and
 * USD or empty currency, and then stays valid for five minutes. notifyWin copies the markup and
 * bid parameters onto the winning request and restarts its load. Both notifyWin and notifyLoss
 * fire the bid's tracking URLs and end in release, which clears all per-bid state.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.adapters.exchange.rendering.views.webview.WebViewHolder;
import com.velvovik.internal.JsonWriter;
import com.velvovik.internal.bidding.source.SourceBidAdapter;
import com.velvovik.internal.content.AdInitializer;
import com.velvovik.internal.content.InitException;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.http.HttpUtils;
import com.velvovik.internal.http.RequestTask;
import com.velvovik.internal.main.AdapterRegistry;
import com.velvovik.internal.mediation.WaterfallItem;
import com.velvovik.internal.services.Services;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.bidding.BidResponse;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.moloco.sdk.internal.publisher.j0_2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

import errors.AdError2;
import networks.AdapterLookup;
import app.dispatch.BackgroundTask;
import app.util2.AdUtils;

public abstract class BidAdapter extends BidAdapterBase {

    /**
     * An empty endpoint makes every requestBid fail at once with code 10.
     */
    public final String endpoint;
    /**
     * The last signal. requestBid reuses it only when "cache_signals" is 1, and release clears it.
     */
    public String signalData;
    public String auctionId;
    /**
     * The accepted bid. It stays null until onResponse parses one, and notifyLoss sends nothing
     * without it.
     */
    public BidResponse bid;
    /** The bidder's id of the user, when its signal carries one; none is set here. */
    public String buyerUID;

    public BidAdapter(@NonNull WaterfallItem ad, @NonNull BaseAdLoader adRequest, @NonNull String endpoint) {
        super(ad, adRequest);
        this.endpoint = endpoint;
        auctionId = "";
        signalData = "";
    }

    @NonNull
    public abstract String getBidType();

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void requestBid(@NonNull BaseAdLoader adRequest, @NonNull String auctionId, double costPerMille) {
        // Clears every result of a previous bid before the new one starts, so a failure below
        // leaves no stale price or markup behind.
        expiresAt = 0L;
        price = 0.0;
        lossReason = 33;
        response = null;
        bid = null;
        state = 10;

        if (endpoint.length() == 0) {
            onLoadFailed(adContent, new AdError2(10, "Endpoint not set"));
            return;
        }

        // Copy settings from the ad request
        adContent.costPerMille = costPerMille;
        this.auctionId = auctionId;
        // The auction id is kept here and later written onto the winning request as
        // "cas_bid_auction_id".
        adContent.copyStateFrom(adRequest);

        // With "bid_track" above zero, the request is recorded as tracking event 17, run right
        // away on this thread.
        if (isTrackingEnabled()) {
            BackgroundTask task = AdapterRegistry.createTask(17, adContent.placementId);
            if (task != null) {
                task.writeNativeAdEvent(adContent);
                task.run();
            }
        }

        // The cached path skips adapter initialization and goes straight to applySignal.
        if (signalData.length() > 0 && owner.network.getInitializer().getInt("cache_signals", 0) == 1) {
            Services.log(2, this, "Apply signal data from cache");
            applySignal(signalData);
            return;
        }
        // Clears a stale signal, so a failed initialization cannot leave an old one to be reused.
        signalData = "";

        adContent.setBidCallback(this);
        adContent.initializeAdapter();
    }

    /**
     * Only errors with code 0 can be turned into an empty signal. Adapter types 15, 19, 24 and 25
     * default "empty_signals" to 1, all others to 0. For example, type 19 with no such key bids
     * with "" instead of failing.
     */
    public final void handleError(@NonNull AdError2 error) {
        if (error.code == 0) {
            AdInitializer initializer = owner.network.getInitializer();
            int networkIndex = initializer.adapterType;
            // These networks accept empty signals by default
            int emptyByDefault = networkIndex != 15 && networkIndex != 19 && networkIndex != 24
                    && networkIndex != 25 ? 0 : 1;
            if (initializer.getInt("empty_signals", emptyByDefault) == 1) {
                Services.log(2, this, "Apply empty signal data");
                applySignal("");
                return;
            }
        }
        onLoadFailed(adContent, error);
    }

    /**
     * Stores the signal and start time, sets this object as the loader's callback, then posts a
     * task to the main thread.
     */
    public void applySignal(@NonNull String signal) {
        signalData = signal;
        adContent.setCallback(this);
        adContent.startTime = System.currentTimeMillis();
        MainThreadExecutor.post(new WebViewHolder(this, 9));
    }

    /**
     * A "bid_floor" config value of 0 or more is read as cents: 150 gives 1.50. Otherwise the
     * loader's price is cut to whole cents, so 1.239 gives 1.23. A price of 0.01 or less gives
     * 0.01, or 0.0 in test mode.
     */
    public final double getBidFloor() {
        double fixBidFloor;
        MediationAdapter adapter = adContent.getAdapter2();
        if (adapter != null && (fixBidFloor = (double) adapter.getConfig$com_velvovik_sdk_android_release().getInt("bid_floor", -1)) >= 0) {
            return fixBidFloor / 100.0;
        }
        double floor = adContent.costPerMille;
        return floor > 0.01 ? Math.floor(floor * 100.0) / 100.0 : Services.isTestMode() ? 0.0 : 0.01;
    }

    public boolean isNotSourceBidder() {
        return !(this instanceof SourceBidAdapter);
    }

    public final boolean isTrackingEnabled() {
        MediationAdapter adapter = adContent.getAdapter2();
        return adapter != null && adapter.getConfig$com_velvovik_sdk_android_release().getInt("bid_track", 0) > 0;
    }

    @Nullable
    public String getBidData(@NonNull BidResponse bid) {
        // An empty markup string counts as no bid data.
        return bid.markup.length() == 0 ? null : bid.markup;
    }

    /**
     * Overridable hook that receives the full response body; the default ignores the body and
     * returns the bid's own markup.
     */
    public String resolveBidData(@NonNull BidResponse bid, @NonNull String message) {
        return getBidData(bid);
    }

    /**
     * Unreachable hosts, refused connections and timeouts become NETWORK_FAILURE. SSL and no-route
     * errors become code 0 with only the class name, other I/O errors code 0 with their full text,
     * and anything else an InitException.
     */
    public final void onFailure(@NonNull Throwable error) {
        if (Services.isDebugEnabled() && error instanceof IOException) {
            Services.log(3, this, "(D) Network error " + Log.getStackTraceString(error));
        }
        AdError2 errorInfo;
        if (error instanceof UnknownHostException || error instanceof ConnectException
                || error instanceof InterruptedIOException || error instanceof TimeoutException) {
            errorInfo = AdError2.NETWORK_FAILURE;
        } else if (error instanceof SSLException || error instanceof NoRouteToHostException) {
            errorInfo = new AdError2(0, error.getClass().getSimpleName());
        } else if (error instanceof IOException) {
            errorInfo = new AdError2(0, error.toString());
        } else {
            errorInfo = new InitException("Fetch bid failed", error);
        }
        adContent.reportError(errorInfo);
    }

    public void onResponse(@NonNull Response response) {
        String body;
        int code;
        try {
            // A failure while reading the body or the status code is classified by onFailure like
            // a network error.
            body = HttpUtils.readBody(response);
            code = response.code();
        } catch (Throwable e) {
            onFailure(e);
            return;
        }
        BaseAdLoader request = adContent;
        try {
            if (code == 204) {
                request.reportError(AdError2.NO_CONTENT);
                return;
            }

            if (code != HttpURLConnection.HTTP_OK) {
                // Client errors get code 10, all other non-200 codes code 0: 404 gives 10, 503
                // gives 0.
                request.reportError(new AdError2(400 <= code && code < 500 ? 10 : 0,
                        "Invalid Bid request " + code + ' ' + body));
                return;
            }

            if (body == null || body.length() == 0) {
                Services.log(2, this, "Bid Response with empty json body");
                request.reportError(AdError2.NO_CONTENT);
                return;
            }

            AdUtils.logLongMessage(this, "Response", body);
            Object json = new JSONTokener(body).nextValue();
            // A reply that is not a JSON object throws here and is caught below, so it ends as an
            // InitException "Fetch bid failed".
            JSONObject response2 = (JSONObject) Objects.requireNonNull(json);
            BidResponse mainBid = AdUtils.parseBidResponse(auctionId, response2);

            if (mainBid == null) {
                AdError2 error;
                // With no "nbr" field, optInt returns 0 and the default "No bid" message applies.
                switch (response2.optInt("nbr")) {
                    case 1:
                        error = new AdError2(0, "Technical Error");
                        break;
                    case 2:
                        error = new AdError2(0, "Invalid Request");
                        break;
                    case 3:
                        error = new AdError2(0, "Known Web Spider");
                        break;
                    case 4:
                        error = new AdError2(0, "Suspected Non-Human Traffic");
                        break;
                    case 5:
                        error = new AdError2(0, "Cloud, Data center, or Proxy IP");
                        break;
                    case 6:
                        error = new AdError2(0, "Unsupported Device");
                        break;
                    case 7:
                        error = new AdError2(0, "Blocked Publisher or Site");
                        break;
                    case 8:
                        error = new AdError2(0, "Unmatched User");
                        break;
                    case 9:
                        error = new AdError2(0, "Daily Reader Cap Met");
                        break;
                    case 10:
                        error = new AdError2(0, "Daily Domain Cap Met");
                        break;
                    default:
                        error = new AdError2(0, "No bid");
                        break;
                }
                request.reportError(error);
                return;
            }
            String currency = mainBid.currency;

            // The bid is stored before validation so that failBid's loss notice still has a bid
            // and can send its "lurl".
            this.bid = mainBid;
            request.costPerMille = mainBid.price;
            // A price below 0.001 fails with reason 9, except in test mode, where it is raised to
            // 1.0 so the bid goes on.
            if (request.costPerMille < 0.001) {
                if (Services.isTestMode()) {
                    request.costPerMille = 1.0;
                } else {
                    failBid(9);
                    return;
                }
            }

            request.adMarkup = resolveBidData(mainBid, body);
            String markup = request.adMarkup;
            if (markup == null || markup.length() == 0) {
                failBid(7);
                return;
            }
            // An empty currency is accepted; any other currency but "USD" fails with reason 10.
            if (currency.length() > 0 && !currency.equals("USD")) {
                failBid(10);
                return;
            }
            // 300000 ms, so an accepted bid is valid for five minutes; isReady and isExpired
            // compare against this time.
            expiresAt = System.currentTimeMillis() + 300000;
            request.onContentLoaded(this, null);
        } catch (Throwable e) {
            onFailure(e);
        }
    }

    @NonNull
    public Request.Builder buildRequest(@NonNull String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("User-Agent", "CAS/4.5 (+https://sdk-vendor.example/mediation)");
        String userAgent = Services.deviceInfo.userAgent;
        if (userAgent != null) {
            builder.addHeader("X-Device-User-Agent", userAgent);
        }
        String countryCode = Services.geoInfo.countryCode;
        if (countryCode != null) {
            builder.addHeader("X-Country-Code", countryCode);
        }
        return builder;
    }

    /**
     * Precision is fixed at 1 for bids, so the setter ignores its argument.
     */
    @Override
    public final void setRevenuePrecision(int precision) {
    }

    @Override
    public final int getRevenuePrecision() {
        return 1;
    }

    @Override
    public final boolean isReady() {
        // Not ready without markup or while an operation is pending. An expiresAt of 0 means no
        // expiry is set and counts as ready.
        if (adContent.adMarkup == null || isPending()) return false;
        if (expiresAt == 0L || expiresAt > System.currentTimeMillis()) return true;

        // Past its expiry, the listener is told first; its errors are logged, except
        // AssertionError, which is rethrown.
        try {
            MediationAdListener listener = getListener();
            if (listener != null) listener.onAdExpired(this);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable error) {
            Services.log(6, this, "Expire " + Log.getStackTraceString(error));
        }

        // The loss notice with reason 2 releases the bid, so later calls fail fast on the missing
        // markup.
        notifyLoss(0.0, 2, 33);
        return false;
    }

    @Override
    public void notifyLoss(double clearingPrice, int reason, int winnerId) {
        BidResponse bid = this.bid;
        if (bid == null) return;
        // While an operation is pending, the loss notice is skipped entirely and the bid is not
        // released.
        if (isPending()) {
            Services.log(3, this, "Operation Notice Loss not applied");
            return;
        }
        if (price < clearingPrice) {
            price = clearingPrice;
            lossReason = winnerId;
        }
        if (j0_2.y(this, 3)) {
            Services.log(3, this, "Loss notice reason "
                    + reason
                    + ", won "
                    + AdapterLookup.findById(lossReason).displayName
                    + ':'
                    + "$"
                    + AdUtils.formatPrice(price));
        }
        String ep = bid.getTrackingUrl("lurl", price, price, String.valueOf(reason));
        if (ep != null) {
            new RequestTask(buildRequest(ep), this, 0)
                    .run();
        }
        if (isTrackingEnabled()) {
            BaseAdLoader content = adContent;
            BackgroundTask task = AdapterRegistry.createTask(20, content.placementId);
            if (task != null) {
                task.writeNativeAdEvent(content);
                MainThreadExecutor.execute(task);
            }
        }
        release();
    }

    @Override
    public void notifyWin(@NonNull BaseAdLoader adRequest, double clearingPrice, int winnerId) {
        if (price < clearingPrice) {
            price = clearingPrice;
            lossReason = winnerId;
        }
        state = 10;
        double usePrice = price;
        if (usePrice < 0.0001) {
            usePrice = adContent.costPerMille * 0.8;
        }
        price = usePrice;
        if (j0_2.y(this, 3)) {
            Services.log(3, this, "Won notice "
                    + "$" + AdUtils.formatPrice(adContent.costPerMille)
                    + ", clearing price "
                    + "$" + AdUtils.formatPrice(usePrice)
                    + " from "
                    + AdapterLookup.findById(lossReason).displayName);
        }
        BidResponse bid = this.bid;
        if (bid != null) {
            String ep = bid.getTrackingUrl("nurl", bid.price, usePrice, "");
            if (ep != null) {
                new RequestTask(buildRequest(ep), this, 0)
                        .run();
            }
            ep = bid.getTrackingUrl("burl", bid.price, usePrice, "");
            if (ep != null) {
                Services.log(2, this, "Create billing url: " + ep);
                adRequest.setParameter(new RequestTask(buildRequest(ep), this, 2000), "cas_bid_bill");
            }
            adRequest.setParameter(getCreativeId(), "cas_bid_crid");
            // The markup is copied to the winning request with its macros replaced before release
            // clears it from adContent.
            String markup = adContent.adMarkup;
            if (markup != null) {
                adRequest.adMarkup = bid.replaceMacros(markup, adContent.costPerMille, usePrice, "");
            }
        }
        // The YsoNetwork adapters read this parameter as their auction id.
        adRequest.setParameter(auctionId, "cas_bid_auction_id");
        if (isTrackingEnabled()) {
            BackgroundTask task = AdapterRegistry.createTask(19, adContent.placementId);
            if (task != null) {
                task.writeNativeAdEvent(adContent);
                MainThreadExecutor.execute(task);
            }
        }
        adRequest.adapter = owner;
        // "load_timeout" is in seconds, 50 by default: 50 gives a 50000 ms timeout. The old
        // timeout is cancelled before the new one is scheduled, and then the load restarts.
        int loadTimeout = owner.network.getInitializer().getInt("load_timeout", 50) * 1000;
        adRequest.cancelTimeout();
        MainThreadExecutor.scheduler.schedule(loadTimeout, adRequest);
        adRequest.restartLoad();
        release();
    }

    @Nullable
    @Override
    public String getCreativeId() {
        // Read from the bid JSON's "crid" field in string form; null when no bid or field exists.
        BidResponse bid = this.bid;
        if (bid != null && bid.json != null) {
            Object r = bid.json.opt("crid");
            if (r != null)
                return r.toString();
        }
        return null;
    }

    /**
     * The creative id always comes from the bid, so setting one has no effect.
     */
    @Override
    public void setCreativeId(String id) {
    }

    @Override
    public final void onAdLoaded(@NonNull AdRequest2 request, @NonNull CoreAd resultAd) {
        // With tracking on, event 18 records the time elapsed since the load started as "latency"
        // before the base handling runs.
        if (isTrackingEnabled()) {
            BaseAdLoader content = adContent;
            BackgroundTask task = AdapterRegistry.createTask(18, content.placementId);
            if (task != null) {
                task.writeNativeAdEvent(content);
                long latency = content.getElapsedMs();
                JsonWriter writer = (JsonWriter) task.writer;
                writer.name("latency");
                writer.value(latency);
                MainThreadExecutor.execute(task);
            }
        }
        super.onAdLoaded(request, resultAd);
        currentAd = null;
    }

    @Override
    public final void release() {
        expiresAt = 0L;
        auctionId = "";
        signalData = "";
        bid = null;
        adContent.adMarkup = null;
        adContent.costPerMille = 0.0;
        super.release();
    }

    @Override
    public final boolean isExpired() {
        // Unlike isReady, an unset expiry of 0 counts as expired here.
        return adContent.adMarkup == null || expiresAt == 0L || expiresAt < System.currentTimeMillis();
    }
}
