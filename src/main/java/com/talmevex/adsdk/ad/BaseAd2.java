/*
 * Base ad class that ties one load context to its tracking URLs, event reports and listener
 * callbacks, and decides when the bound view counts as displayed and rendered. The inner
 * ViewTracker polls the bound view every 500 ms on executor queue 2: checkVisibility leads to
 * notifyDisplayed and then onAdShown, which reports the impression, and checkRenderedArea leads to
 * notifyRendered, which reports the viewable event. Boolean flags on the ad make each of these
 * reports fire once, and the extras map carries values such as show_proportion from the tracker to
 * the impression report. reportStart should run before display, because the impression and
 * viewable reports measure time from the renderTime it records. destroy stops polling, clears the
 * listener and unregisters the activity callback that reportStart registered.
 */
package com.talmevex.adsdk.ad;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import com.talmevex.adsdk.R;
import com.talmevex.adsdk.ad.bid.BidAd;
import com.talmevex.adsdk.ad.impression.WebViewAd;
import com.talmevex.adsdk.ad.interstitial.web.InterstitialAd2;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdBid;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdListener;
import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.api.base.AdTypes;
import com.talmevex.adsdk.base.common.ClickInfo;
import com.talmevex.adsdk.base.common.executor.TaskExecutor;
import com.talmevex.adsdk.base.common.lifecycle.ActivityTracker;
import com.talmevex.adsdk.base.common.utils.ResourceUtils;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.base.common.utils.TimingConfig;
import com.talmevex.adsdk.base.common.utils.ViewUtils;
import com.talmevex.adsdk.base.common.visibility.ViewVisibility;
import com.talmevex.adsdk.engine.load.LoadContext;
import com.talmevex.adsdk.engine.load.LoadableAd;
import com.talmevex.adsdk.inner.DeviceInfo;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.event.EventTracker;
import com.talmevex.adsdk.inner.landing.LandingInfo;
import com.talmevex.adsdk.inner.landing.LandingPageRequest;
import com.talmevex.adsdk.inner.metrics.EventParams;
import com.talmevex.adsdk.inner.track.TrackEventHandler;
import com.talmevex.adsdk.inner.track.TrackEventHandler$1;
import com.talmevex.adsdk.inner.track.TrackEventHandler$2;
import com.talmevex.adsdk.inner.track.TrackingUrl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 广告实现的基类，负责生命周期、事件上报与可视曝光检测
 */
public abstract class BaseAd2<T extends Ad, U extends AdConfig> implements Ad, ActivityTracker.ActivityLifecycleListener, LoadableAd<T> {

    /** 事件上报追踪器 */
    public TrackEventHandler tracker;
    /** 广告请求上下文 — 包含广告配置、插槽、设备信息与 Context */
    public LoadContext request;
    /** 广告关联的插槽数据 — 从请求上下文提取 */
    public final AdSlot slot;
    /** 广告展示所绑定的View — 曝光检测的数据源 */
    public View adView;
    /** 广告监听器 — show/click/error 等回调的最终目标 */
    protected AdListener listener;
    /** 主广告引用 — 非null表示当前实例为子广告 */
    protected BaseAd2 mainAd;
    /** 出价信息缓存 — 首次调用 getBid() 时创建 */
    private AdBid bid;
    /** 落地页处理接口 */
    public WeakReference<LandingHandler> landingHandler;

    protected int adType = 0;
    /** 累计点击次数，用于指标上报 */
    protected int totalClicks;
    /** 点击次数统计 */
    protected int clickCount;
    /**
     * Holds the type argument of the most recent handleClick call.
     */
    private int clickSource;

    /** notifyDisplayed() 首次生效的时间点 */
    protected long loadTime;
    /** 渲染开始的时间 */
    long renderTime;
    /** markShowStart() 首次调用的时间点，0 表示未记录 */
    private long showStartTime;

    /** 是否已上报渲染开始事件 — 由 reportStart() 设置，防止重复调用 */
    public boolean reportedStart = false;
    public boolean reportedExposure = false;
    /** 广告错误是否已上报 — 由 fail() 设置，防止重复上报 */
    public boolean failed = false;
    /** 是否已记录展示开始时间 — 由 markShowStart() 设置，防止重复设置 */
    private boolean clickTracked = false;
    /** 是否已触发 onRequested() — 首次点击时设置 */
    private boolean exposureStarted = false;
    /** 广告是否已展示 — notifyDisplayed() 生效后置为true */
    private boolean displayed = false;
    /** 广告是否已关闭 — notifyClosed() 后置为true */
    protected boolean closed = false;
    /** 广告是否已销毁 */
    public boolean destroyed = false;
    /** 是否已上报可视渲染事件 */
    boolean rendered = false;

    /**
     * 附加数据存储
     */
    private final Map<String, Object> extras = new HashMap<>();

    protected boolean enabled = true;


    /**
     * 取出附加数据，不存在时返回默认值
     *
     * @param key          存储键
     * @param defaultValue 默认值
     */
    @SuppressWarnings("unchecked")
    public <ValueType> ValueType getExtra(final String key, final ValueType defaultValue) {
        // A stored null cannot be told apart from a missing key, so both return defaultValue.
        final Object value = extras.get(key);
        // The cast is unchecked, so a value of another type fails with ClassCastException where
        // the caller uses it; for example, getExtra("render_style", 0) expects an Integer to have
        // been stored.
        return value != null ? ((ValueType) value) : defaultValue;
    }

    /**
     * 加锁存储
     */
    public final synchronized void putExtra(final String key, final Object value) {
        // Writes are synchronized on this ad instance.
        this.extras.put(key, value);
    }

    /**
     * Field initializers and the flag resets run before any subclass constructor, so a subclass
     * always starts from a not-displayed, not-destroyed state with an empty extras map.
     */
    public BaseAd2(LoadContext request) {
        this.slot = request.adData;
        this.request = request;
        // Must run after request is assigned, because it reads request.config to build the
        // tracker.
        initTrackers();
        reportedStart = false;
        reportedExposure = false;
        failed = false;
        clickTracked = false;
        exposureStarted = false;
        displayed = false;
        closed = false;
        destroyed = false;
        loadTime = 0L;
        renderTime = 0L;
        bid = null;
        adType = 0;
        // Created last because the ViewTracker constructor reads request.appContext and the
        // tracker built above.
        viewTracker = new ViewTracker();
    }


    /**
     * Converts the click, show, viewable and load URL lists from the config into TrackingUrl
     * arrays, and hands them to a new TrackEventHandler together with the tracking config and the
     * parameters built for this ad.
     */
    private void initTrackers() {
        AdConfig config = request.config;
        AdConfig.ConfigItem[] clickUrls = config.getClickUrls();
        // A null or empty list becomes a zero-length array, so the handler is never given a null
        // array; the same pattern repeats for each of the four lists.
        TrackingUrl[] clickUrlsArr = new TrackingUrl[0];
        if (clickUrls != null && clickUrls.length > 0) {
            clickUrlsArr = new TrackingUrl[clickUrls.length];
            for (int i = 0; i < clickUrls.length; i++) {
                clickUrlsArr[i] = new TrackingUrl(clickUrls[i].url);
            }
        }
        AdConfig.ConfigItem[] showUrls = config.getShowUrls();
        TrackingUrl[] showUrlsArr = new TrackingUrl[0];
        if (showUrls != null && showUrls.length > 0) {
            showUrlsArr = new TrackingUrl[showUrls.length];
            for (int i = 0; i < showUrls.length; i++) {
                showUrlsArr[i] = new TrackingUrl(showUrls[i].url);
            }
        }
        AdConfig.ConfigItem[] viewableUrls = config.getViewableUrls();
        TrackingUrl[] viewableUrlsArr = new TrackingUrl[0];
        if (viewableUrls != null && viewableUrls.length > 0) {
            viewableUrlsArr = new TrackingUrl[viewableUrls.length];
            for (int i = 0; i < viewableUrls.length; i++) {
                viewableUrlsArr[i] = new TrackingUrl(viewableUrls[i].url);
            }
        }
        AdConfig.ConfigItem[] loadUrls = config.getLoadUrls();
        TrackingUrl[] loadUrlsArr = new TrackingUrl[0];
        if (loadUrls != null && loadUrls.length > 0) {
            loadUrlsArr = new TrackingUrl[loadUrls.length];
            for (int i = 0; i < loadUrls.length; i++) {
                loadUrlsArr[i] = new TrackingUrl(loadUrls[i].url);
            }
        }
        AdConfig.TrackingConfig trackingConfig = config.getTrackingConfig();
        // Replaces any earlier tracker; the ViewTracker's EventScheduler and every later addParams
        // call use this instance.
        this.tracker = new TrackEventHandler(trackingConfig, clickUrlsArr, showUrlsArr, viewableUrlsArr, loadUrlsArr, EventTracker.buildParams(request.config, this));
    }

    /**
     * 可视曝光检测器
     */
    protected BaseAd2<T, U>.ViewTracker viewTracker;

    /**
     * Ads without a bid count as 0.0, so in compareTo they rank level with any other unbid ad.
     */
    private double getBidPrice() {
        AdBid bid = getBid();
        return bid != null ? bid.getBiddingPrice() : 0.0;
    }

    /**
     * 处理点击事件并上报
     *
     * @param info   点击时的触摸点信息，可为null
     * @param type   点击类型
     * @param source 点击来源
     * @param url    落地页信息
     */
    public final void handleClick(final ClickInfo info, final int type, final int source, final LandingInfo url) {
        // Clicks on an expired or destroyed ad are dropped without a report or a callback.
        if (hasExpired() || destroyed) {
            return;
        }
        clickSource = type;
        // Only the first accepted click triggers onRequested, which reports the interaction event
        // and posts the first tracker task.
        if (!exposureStarted && !destroyed) {
            exposureStarted = true;
            onRequested();
        }
        // Milliseconds since notifyDisplayed first took effect; for example, loadTime 5000 and a
        // click at 7500 give 2500, and a click before display gives 0.
        final long showDuration = loadTime > 0 ? (SystemClock.elapsedRealtime() - loadTime) : 0;
        // Formats the touch-down point as "x,y", for example "120,48"; the string stays empty when
        // there is no ClickInfo or no down point.
        final StringBuilder pos = new StringBuilder();
        if (info != null) {
            if (info.downPoint != null) {
                pos.append(info.downPoint.x);
                pos.append(",");
                pos.append(info.downPoint.y);
            }
        }
        int factoryClickX = 0;
        int factoryClickY = 0;
        if (info != null) {
            final Point af = info.upPoint;
            if (af != null) {
                factoryClickX = af.x;
                factoryClickY = af.y;
            }
        }
        // 取广告内的 WebView（如有）
        WebView factoryWebView = null;
        // Interstitials expose their WebView through webContainer and WebViewAd through
        // getWebView(); any other ad reports a null WebView.
        if (this instanceof InterstitialAd2) {
            factoryWebView = ((InterstitialAd2) this).webContainer.webView;
        } else if (this instanceof WebViewAd) {
            factoryWebView = ((WebViewAd) this).getWebView();
        }
        // 上报点击事件
        EventTracker.reportClick(this, getAdSize(), pos.toString(), type, source,
                url.landingUrl, showDuration, ++clickCount, ++totalClicks,
                factoryWebView, url.deepLink);
        // url is dereferenced above, so it must be non-null. clickCount and totalClicks are
        // pre-incremented, so the first click reports 1, and the listener hears about the click
        // only after the report has been sent.
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * 报告广告错误事件并通知监听器
     *
     * @param code 错误码，定义见：{@link AdError}
     * @param reason    错误详情
     */
    public final void reportError(final int code, final String reason) {
        // Reports the error together with whether the ad had been displayed yet, then forwards the
        // same AdError instance to the listener.
        final AdError error = new AdError(code, reason);
        // 上报错误事件
        EventTracker.reportShowError(request.config, error, isDisplayed());
        if (listener != null) {
            listener.onAdError(error);
        }
    }

    /**
     * 通知广告已显示并触发相应的广告事件；已过期或已销毁时上报错误
     */
    public void notifyDisplayed() {
        int code;
        // Expiry is checked first, so an ad that is both expired and destroyed reports code 800
        // rather than 802.
        if (hasExpired()) {
            code = 800;
        } else {
            if (!destroyed) {
                // Repeated calls after the first one return quietly, so onAdShown and
                // onAdDisplayed each run once per ad.
                if (!displayed) {
                    displayed = true;
                    // 记录展示时间点
                    loadTime = SystemClock.elapsedRealtime();
                    onAdShown();
                    if (listener != null) {
                        listener.onAdDisplayed();
                    }
                }
                return;
            }
            code = 802;
        }
        // Only reached for an expired ad (800) or a destroyed one (802), with the message taken
        // from AdError for that code.
        reportError(code, AdError.getMessage(code));
    }

    /**
     * 按竞价价格比较，价格高于对方时返回1，相等时返回0
     */
    @Override
    public int compareTo(Object another) {
        // Any argument that is not an Ad throws ClassCastException here. Equal prices compare as
        // 0. Non-BaseAd2 ads count as price 0.
        Ad ad = (Ad) another;
        if (ad == null) {
            return 1;
        }
        // Only BaseAd2 instances provide a bid price. Double.compare returns a negative value when
        // this ad's price is lower, for example 1.5 against 2.0.
        double anotherPrice = (another instanceof BaseAd2) ? ((BaseAd2) another).getBidPrice() : 0.0;
        return Double.compare(getBidPrice(), anotherPrice);
    }

    /**
     * 广告实现类的显示回调，在 notifyDisplayed() 首次生效时触发
     */
    public void onAdShown() {
        // 上报曝光逻辑
        reportExposure();
        // Posts a TrackEventHandler task on executor queue 1 with the tracker and the application
        // context; onRequested does the same for clicks with the other handler class.
        TaskExecutor.post(1, new TrackEventHandler$2(tracker, request.appContext));
        // The impression report carries show_proportion, which checkVisibility stores just before
        // notifyDisplayed, the time since markShowStart (0 if it was never called), the time since
        // reportStart set renderTime, and the ad's WebView when it has one.
        WebView adWb = null;
        if (this instanceof InterstitialAd2) {
            adWb = ((InterstitialAd2) this).webContainer.webView;
        } else if (this instanceof WebViewAd) {
            adWb = ((WebViewAd) this).getWebView();
        }
        // 展示打点
        EventTracker.reportImpression(this,
                getExtra("show_proportion", ""),
                getAdSize(),
                showStartTime != 0L ? SystemClock.elapsedRealtime() - showStartTime : 0L,
                SystemClock.elapsedRealtime() - renderTime,
                adWb);
        // Fires exposure event 1 on the executor as well, so the scheduler records it even if no
        // later tick finds a non-zero visible proportion.
        TaskExecutor.execute(() -> {
            viewTracker.exposureChecker.fireEvent(1);
        });
    }

    /**
     * ACT - 销毁实例 / 清除listener
     */
    @Override
    public final void destroy() {
        // Set first so that a checkTask already queued stops itself on its next run, even before
        // cleanup runs.
        destroyed = true;
        // cleanup runs directly on the main thread; from any other thread it is posted to queue 2,
        // the same queue the check task uses.
        if (TaskExecutor.isMainThread()) {
            cleanup();
        } else {
            TaskExecutor.post(2, this::cleanup);
        }
        // Clearing the listener here means callbacks issued after destroy, such as reportError
        // from notifyDisplayed, reach no listener.
        setAdListener(null);
        ActivityTracker.unregister(this);
    }

    /**
     * 广告尺寸是由该尺寸组成：宽+高
     *
     * @return ad size value for tracking
     */
    public final String getAdSize() {
        // Returns "" when no view is bound, otherwise "widthxheight" such as "320x50", which is
        // "0x0" before layout.
        if (adView == null) {
            return "";
        }
        return adView.getWidth() + "x" + adView.getHeight();
    }

    /**
     * 首次点击时回调，上报互动事件
     */
    public void onRequested() {
        // 上报互动逻辑
        reportInteraction();
        // Runs once per ad, from the first accepted click in handleClick.
        TaskExecutor.post(1, new TrackEventHandler$1(tracker, request.appContext));
    }

    /**
     * ACT - 通知广告Activity已打开，触发 onAdOpened 回调
     */
    public final void notifyOpened() {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    /**
     * 获取广告出价信息，非竞价广告返回null
     */
    @Override
    public AdBid getBid() {
        if (bid == null) {
            // Built lazily only when bidType is 2; any other type keeps the field null, so the
            // check runs again on each call and keeps returning null.
            bid = request.config.bidType == 2 ? new BidAd(request, request.config, tracker) : null;
        }
        return bid;
    }

    /**
     * 通知广告Activity已关闭，触发 onAdClosed 回调
     */
    public final void notifyClosed() {
        // The listener is told first, then closed is set, which turns off the full-screen
        // fallbacks in checkVisibility and checkRenderedArea, and tracking stops.
        if (listener != null) {
            listener.onAdClosed();
        }
        closed = true;
        viewTracker.stopTracking();
    }

    /**
     * 判断广告是否过期，若发现过期，则认为广告无效，不再使用该广告
     *
     * @return true表示过期
     */
    @Override
    public boolean hasExpired() {
        AdConfig config = request.config;
        // Uses elapsedRealtime, so device clock changes do not affect it; for example, loadedAt
        // 10000 with cacheDuration 60000 expires from 70000 on, and a cacheDuration of 0 makes the
        // ad expire at once.
        return SystemClock.elapsedRealtime() - config.loadedAt >= config.cacheDuration;
    }

    /**
     * 广告是否已展示
     */
    public boolean isDisplayed() {
        return displayed;
    }

    /**
     * 上报展现事件
     */
    public void reportExposure() {
        reportEvent("3");
    }

    /**
     * 上报互动事件
     */
    public void reportInteraction() {
        reportEvent("4");
    }

    /**
     * 决定上报的 mraid 值：true 为 "1"，false 为 "2"，默认 false
     */
    public boolean isInstantRender() {
        // Subclasses override this to make reportEvent send mraid "1" instead of "2".
        return false;
    }

    /**
     * 记录展示开始时间，仅首次生效
     */
    public final void markShowStart() {
        // The clickTracked flag is only used as the guard here; later calls keep the first
        // timestamp.
        if (clickTracked) {
            return;
        }
        clickTracked = true;
        showStartTime = SystemClock.elapsedRealtime();
    }

    public final boolean isRussian() {
        // Checked in order: device language "ru", device country "ru", then the config language
        // code "rus"; any one match returns true, and a missing session returns false before the
        // config is consulted.
        DeviceInfo session = request.session;
        if (session == null) {
            return false;
        } else {
            String l = session.getLanguage();
            if (StringUtils.isNotEmpty(l) && l.equalsIgnoreCase("ru")) {
                return true;
            }
            String c = request.session.getCountry();
            if (StringUtils.isNotEmpty(c) && c.equalsIgnoreCase("ru")) {
                return true;
            }
            String z = getConfig().languageCode;
            if (StringUtils.isNotEmpty(z) && z.equalsIgnoreCase("rus")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按俄语或默认语言取出广告标签
     */
    private static final Locale ruLocale = new Locale("ru", "RU");

    /**
     * Russian-matched ads read the tag string with the fixed ru_RU locale; all others use the
     * context's own locale.
     */
    public final String getLocalizedTag(Context context) {
        if (isRussian()) {
            return ResourceUtils.getString(context, R.string.talmevex_tag, ruLocale);
        } else {
            return ResourceUtils.getString(context, R.string.talmevex_tag);
        }
    }

    /**
     * ACT - 设置主广告引用，非null时标记当前为子广告
     */
    public final void setParentAd(BaseAd2 parentAd) {
        // A non-null parent makes reportStart copy this ad's renderTime onto the parent.
        this.mainAd = parentAd;
        if (parentAd != null) {
            HashMap<String, String> p = new HashMap<>();
            tracker.addParams(p);
        }
    }

    @Override
    public void setLoadCallback(LoadableAd.LoadCallback<T> callback) {

    }

    /**
     * 上报事件的统一入口
     * <p>
     * 展现（"3"）与互动（"4"）事件附加 mraid 与广告尺寸参数
     * <p>
     *
     * @param eventName 事件名
     */
    private void reportEvent(final String eventName) {
        // Builds the base parameters from the event name, the slot and the config, then sends them
        // to the metrics EventTracker singleton, a different class from the imported inner.event
        // EventTracker.
        final U config = getConfig();
        final Map<String, Object> params = EventParams.buildEventParams(eventName, slot, config);
        // Case "3" has no break and falls through into "4", so exposure and interaction events
        // both get the mraid and ad_size additions, while "2" and any other name get neither.
        switch (eventName) {
            case "3": {
            }
            case "4": {
                if (AdTypes.supportsMraid(config)) {
                    if (isInstantRender()) {
                        // Writes to the shared config object, so later readers of config.mraid see
                        // the value chosen by the latest exposure or interaction event.
                        config.mraid = "1";
                    } else {
                        config.mraid = "2";
                    }
                    params.put("mraid", config.mraid);
                    // 同步到 TrackEventHandler 的参数
                    HashMap<String, String> p = new HashMap<>();
                    p.put("mraid", config.mraid);
                    // Pushes the same mraid value into the tracker's parameters so that tracking
                    // requests sent afterwards carry it as well.
                    tracker.addParams(p);
                }
                params.put("ad_size", getAdSize());
                break;
            }
            default:
                break;
        }
        com.talmevex.adsdk.inner.metrics.EventTracker.getInstance().track(eventName, params);
    }

    /** 获取配置 — LoadContext 中的 config */
    public U getConfig() {
        // Unchecked cast; a config that does not match U fails with ClassCastException where the
        // result is used as U.
        return (U) request.config;
    }

    /** 获取广告类别 — 来自插槽数据 */
    public final int getCategory() {
        return request.adData.getCategory();
    }

    /** 获取布局类型 — 来自广告配置 */
    public final int getLayoutType() { return request.config.getLayoutType(); }

    /**
     * ACT - 静态空安全判断：null 或已销毁均视为不可用
     *
     * @param ad 广告实例，允许null
     * @return true表示广告不可用
     */
    public static boolean isDestroyedAd(BaseAd2 ad) {
        return ad == null || ad.destroyed;
    }

    /**
     * ACT - 清理资源，停止视图追踪定时器，子类可重写以释放额外资源
     */
    public void cleanup() {
        // destroy runs this on the main thread; it only stops the polling task, so an override
        // that frees more should still stop tracking.
        viewTracker.stopTracking();
    }

    /**
     * 开始可视曝光追踪
     *
     * @see ViewTracker#rescheduleChecks(ViewTracker)
     */
    public final void startViewTracking() {
        // Has no effect while polling is already scheduled.
        ViewTracker.rescheduleChecks(viewTracker);
    }

    /**
     * 停止 {@link #viewTracker} 定时检测
     */
    public final void stopViewTracking() {
        viewTracker.stopTracking();
    }

    /**
     * ACT - 设置广告监听器，用于接收展示、点击、错误等生命周期回调
     */
    @Override
    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * ACT - 标记广告开始渲染，上报渲染流程开始事件，注册 Activity 生命周期监听
     */
    public final void reportStart() {
        // Only the first call records renderTime, which onAdShown and notifyRendered later
        // subtract from the current time.
        if (reportedStart) {
            return;
        }
        reportedStart = true;
        renderTime = SystemClock.elapsedRealtime();
        // A child ad shares its render start time with its parent, so the parent's own timings are
        // measured from the child's render start.
        if (mainAd != null) {
            mainAd.renderTime = renderTime;
        }
        // AD 开始显示，处于渲染阶段
        reportEvent("2");
        // Registers for activity lifecycle callbacks; destroy unregisters.
        ActivityTracker.register(this);
    }

    /**
     * 上报失败事件，仅首次生效
     */
    public final void fail(int code, String reason) {
        // Only the first call marks the slot's load state as failed and reports the fill error;
        // later codes and reasons are ignored.
        if (failed) {
            return;
        }
        failed = true;
        request.adData.loadState.onFailed();
        EventTracker.reportFilledError(this, code, reason);
    }

    /**
     * ACT - 为广告绑定一个真实的 View 实例，作为可视检测的数据源
     *
     * @param view      需要绑定的 View 实例
     * @param immediate 是否无需等待 View attach 即启动检测
     * @see #stopViewTracking()
     */
    public final void bindView(final View view, final boolean immediate) {
        // Captures the current tracker so that the posted task and the attach listener act on it.
        final ViewTracker r = viewTracker;
        // Assigned before the null check, so passing null unbinds the view and makes getAdSize
        // return "".
        adView = view;

        if (view == null) {
            return;
        }

        // Immediate mode posts the start to queue 2 instead of waiting for the view to be attached
        // to a window.
        if (immediate) {
            // 直接调度可视检测，不等待 attach
            TaskExecutor.post(2, () -> ViewTracker.rescheduleChecks(r));
            return;
        }

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // 开启可视追踪
                ViewTracker.rescheduleChecks(r);

                // Removing the listener also removes its detach callback, so after the first
                // attach, detaching no longer stops tracking.
                view.removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // View 脱离窗口时停止检测
                r.stopTracking();
            }
        });
    }



    /**
     * 可视曝光检测：每 500ms 检查广告 View 的可视比例，并上报展示与渲染事件
     */
    public final class ViewTracker {
        /**
         * Polling body: stops on destroy, once fully viewable, or when no view is bound; otherwise
         * it evaluates visibility, render state and exposure events, then reposts itself 500 ms
         * later.
         */
        final Runnable checkTask;
        /** -1 未确定；首次可见时由 ViewUtils.isObscured() 决定为 1 或 0 */
        int hiddenMode = -1;
        /**
         * Set once checkVisibility has called notifyDisplayed; scheduleChecks does not reset it,
         * so a restart does not display the ad again.
         */
        boolean visibleReported = false;
        /**
         * Set once checkRenderedArea has reported rendering; like visibleReported, it survives a
         * restart.
         */
        boolean renderReported = false;
        final EventScheduler exposureChecker;
        /**
         * Start times in elapsedRealtime milliseconds, set on the first visible tick and cleared
         * by scheduleChecks.
         */
        private long visibleSince = 0;
        private long renderSince = 0;
        private boolean visible = false;
        private boolean scheduled = false;
        /**
         * Minimum visible percentage compared with proportion * 100 in checkVisibility; 0 disables
         * the area test.
         */
        private int areaThreshold;
        /**
         * Minimum visible time in milliseconds before display; raised to TimingConfig duration 1
         * when hiddenMode is 1.
         */
        private long minDuration;
        /**
         * Milliseconds from the first in-window render check to the render report, chosen in
         * scheduleChecks.
         */
        private long renderDelay;

        public ViewTracker() {
            // Built with the ad's context, config and tracker, so it needs those set before the
            // tracker is constructed.
            exposureChecker = new EventScheduler(request.appContext, request.config, tracker);
            checkTask = new Runnable() {
                @Override
                public void run() {
                    final ViewTracker t = ViewTracker.this;
                    // 广告已销毁，无需检测
                    if (destroyed) {
                        t.stopTracking();
                        return;
                    }

                    // Checked before touching the view so that a tracker restarted after
                    // completion stops at once.
                    if (isViewable(t)) {
                        t.stopTracking();
                        return;
                    }

                    // Read fresh on each tick, so a view rebound through bindView is picked up
                    // without restarting.
                    View view = adView;
                    if (view == null) {
                        t.stopTracking();
                        return;
                    }

                    final Rect bounds = new Rect();
                    // Fills bounds with the on-screen part of the view and returns whether any of
                    // it is visible.
                    final boolean adVisible = ViewVisibility.getVisibleRect(view, bounds);
                    // Displayed full-screen ads count as in the window even when no rect is
                    // visible.
                    final boolean displayWindow = adVisible || (isDisplayed() && AdTypes.isFullScreen(getCategory()));

                    if (displayWindow) {
                        // 首次可见时记录 hiddenMode
                        if (t.hiddenMode == -1) {
                            // Decided once and kept; 1 makes checkVisibility wait at least
                            // TimingConfig duration 1.
                            t.hiddenMode = ViewUtils.isObscured(view) ? 1 : 0;
                        }
                    }

                    // 尚未上报展示事件
                    if (displayWindow && !t.visibleReported) {
                        checkVisibility(t, bounds);
                    }

                    // 尚未上报渲染事件
                    if (displayWindow && !t.renderReported) {
                        checkRenderedArea(t, bounds);
                    }

                    // 按当前可视比例推进可视事件
                    EventScheduler d = t.exposureChecker;
                    // Worked example: a 400x300 view (120000 px) with a 400x150 visible rect
                    // (60000 px) gives 0.5, so events 2 and, with media, 4 have their condition
                    // met, and event 3, which needs 0.99, does not.
                    float currentProportion = 0;
                    if (adVisible && adView != null) {
                        final float adArea = adView.getHeight() * 1.0F * adView.getWidth();
                        final float boundsArea = bounds.height() * 1.0F * bounds.width();
                        currentProportion = adArea <= 0 ? 0 : boundsArea / adArea;
                    }
                    long now = SystemClock.elapsedRealtime();
                    // Each checkEvent call gets the event id, whether the proportion condition
                    // holds on this tick, the required duration in milliseconds and the current
                    // time.
                    if (!d.isComplete()) {
                        if (currentProportion > 0) {
                            d.fireEvent(1);
                        }
                        // 50%
                        d.checkEvent(2, currentProportion >= 0.5f, 1000L, now);
                        d.checkEvent(3, currentProportion >= 0.99f, 1000L, now);
                        // 有媒体时可视 50% 持续 2000ms
                        d.checkEvent(4, d.hasMedia && currentProportion >= 0.5f, 2000L, now);
                    }

                    // Polling ends only when display, render and all exposure events are complete.
                    if (isViewable(t)) {
                        t.stopTracking();
                    } else {
                        // 每 500ms 检测一次
                        TaskExecutor.postDelayed(2, this, 500L);
                    }
                }
            };
        }

        private BaseAd2<T, U> ownerAd() {
            return BaseAd2.this;
        }

        /**
         * 按广告类别与布局类型设置渲染判定延时，重置状态并启动定时检测；已启动则跳过
         */
        private void scheduleChecks() {
            // Guards against posting a second checkTask; stopTracking clears the flag so a later
            // call can start again.
            if (scheduled) {
                return;
            }
            // Resets only the timing state and thresholds; the reported flags are kept.
            minDuration = 0L;
            areaThreshold = 0;
            visibleSince = 0L;
            renderSince = 0L;
            visible = false;
            final int adType = getCategory();
            final int layoutType = ownerAd().getLayoutType();
            // Render delay by category: 1 and 12 wait 2000 ms for layout type 2 and 1000 ms
            // otherwise, 2 and 3 wait 1000 ms, 4 waits 2000 ms, and any other category reports
            // without delay.
            switch (adType) {
                case 1:
                case 12: {
                    renderDelay = layoutType == 2 ? 2000 : 1000;
                    break;
                }
                case 2:
                case 3: {
                    renderDelay = 1000;
                    break;
                }
                case 4: {
                    renderDelay = 2000;
                    break;
                }
                default: {
                    renderDelay = 0L;
                    break;
                }
            }

            // The first check runs as soon as queue 2 gets to it; later checks repost themselves
            // every 500 ms.
            TaskExecutor.post(2, checkTask);
            scheduled = true;
        }

        /**
         * 检查展示条件，满足可视时长后记录可视比例并回调 notifyDisplayed()
         *
         * @param viewTracker 可视追踪器
         * @param bounds      当前可见区域
         */
        public static void checkVisibility(final BaseAd2.ViewTracker viewTracker, final Rect bounds) {
            // Static, so it reaches the ad through ownerAd().
            final BaseAd2<?, ?> ad = viewTracker.ownerAd();

            // Not cleared when the view leaves the window, so minDuration counts from the first
            // visible tick, not from the latest one.
            if (viewTracker.visibleSince == 0) {
                viewTracker.visibleSince = SystemClock.elapsedRealtime();
            }

            float proportion = 0;
            if (!viewTracker.visible) {
                // 计算可视化比例
                proportion = viewTracker.computeVisibleRatio(bounds);

                // && binds tighter than ||, so the view becomes visible either when it is measured
                // and meets areaThreshold, or when it is a full-screen category that has not been
                // closed.
                final View adView = ad.adView;
                if (adView != null && adView.getMeasuredHeight() > 0 && adView.getMeasuredWidth() > 0
                        && (viewTracker.areaThreshold == 0 || viewTracker.areaThreshold <= proportion * 100)
                        || AdTypes.isFullScreen(ad.getCategory()) && !ad.closed) {
                    viewTracker.visible = true;
                }
            }
            // 最短可视时长
            long minDuration = viewTracker.hiddenMode == 1 ?
                    Math.max(TimingConfig.instance.getDuration(1), viewTracker.minDuration) : viewTracker.minDuration;
            // With hiddenMode 0 and minDuration 0, the first tick that sets visible also displays
            // the ad.
            if (viewTracker.visible && SystemClock.elapsedRealtime() - viewTracker.visibleSince >= minDuration) {
                if (proportion == 0) {
                    proportion = viewTracker.computeVisibleRatio(bounds);
                }
                // Stored to four decimals before notifyDisplayed, because onAdShown reads
                // show_proportion for the impression report.
                ad.putExtra("show_proportion", StringUtils.format("%.4f", proportion));
                ad.notifyDisplayed();
                viewTracker.visibleReported = true;
            }
        }

        /**
         * 按广告类别与尺寸判断可视比例是否达到渲染阈值，达到并持续 renderDelay 后上报渲染事件
         *
         * @param viewTracker 可视追踪器
         * @param bounds      当前可见区域
         */
        public static void checkRenderedArea(final BaseAd2.ViewTracker viewTracker, final Rect bounds) {
            final BaseAd2<?, ?> ad = viewTracker.ownerAd();

            // Like visibleSince, it is set once, so renderDelay counts from the first in-window
            // check, even if the threshold is reached later.
            if (viewTracker.renderSince == 0) {
                viewTracker.renderSince = SystemClock.elapsedRealtime();
            }

            boolean reach = false;
            // 计算可视化比例
            final float currentProportion = viewTracker.computeVisibleRatio(bounds);
            final View adView = ad.adView;
            final int adType = ad.getCategory();
            final int layoutType = ad.getLayoutType();
            // An unmeasured view never reaches the threshold; only the full-screen fallback below
            // can still let the render report through.
            if (adView != null && adView.getMeasuredWidth() > 0 && adView.getMeasuredHeight() > 0) {
                reach = switch (adType) {
                    // 面积超过 242000 像素时阈值为 0.3，否则为 0.5
                    case 2 -> {
                        final int adArea = adView.getHeight() * adView.getWidth();
                        // Examples: 600x500 = 300000 px uses 0.30, and 320x250 = 80000 px uses
                        // 0.5; the proportion must be strictly greater than the threshold.
                        final float threshold = (adArea > 242000) ? 0.30f : 0.5F;
                        yield currentProportion > threshold;
                    }
                    case 1, 12 -> {
                        final int adArea = adView.getHeight() * adView.getWidth();
                        // Layout type 2 always uses 0.5; otherwise the same 242000 px area rule as
                        // category 2 applies.
                        final float threshold = (layoutType == 2) ? 0.5f
                                : (adArea > 242000) ? 0.30f :
                                        0.5f;
                        yield currentProportion > threshold;
                    }
                    // Categories 3 and 4 count as rendered once measured, whatever the proportion.
                    case 3, 4 -> true;
                    default -> false;
                };
            }
            // Below the threshold, only a full-screen category that has not been closed goes on to
            // the delay check.
            if (!reach) {
                if (!AdTypes.isFullScreen(ad.getCategory()) || ad.closed) {
                    return;
                }
            }
            // For example, with renderDelay 1000 and the first check at 5000, the report is sent
            // on the first tick at or after 6000.
            if (SystemClock.elapsedRealtime() - viewTracker.renderSince >= viewTracker.renderDelay) {
                viewTracker.notifyRendered(currentProportion);
                viewTracker.renderReported = true;
            }
        }

        /**
         * 上报可视渲染事件，仅首次生效
         *
         * @param viewableAreaProportion 广告当前的可视比例
         */
        private void notifyRendered(float viewableAreaProportion) {
            BaseAd2<?, ?> r = ownerAd();

            String areaProportionStr = StringUtils.format("%.4f", viewableAreaProportion);
            // The flag is on the ad, so the viewable report goes out once per ad even across
            // tracker restarts.
            if (!r.rendered) {
                r.rendered = true;
                // 广告统计信息
                String adSize = r.getAdSize();
                int renderStyle = r.getExtra("render_style", 0);

                WebView adWb = null;
                if (r instanceof InterstitialAd2) {
                    adWb = ((InterstitialAd2) r).webContainer.webView;
                } else if (r instanceof WebViewAd) {
                    adWb = ((WebViewAd) r).getWebView();
                }
                // 附加的渲染耗时，缺省为 -1
                long webLoadCost = r.getExtra("attach_render_cost", -1L);
                // Reports the proportion to four decimals, the size, attach_render_cost (-1 when
                // unset) and the milliseconds since reportStart's renderTime.
                EventTracker.reportViewable(r, areaProportionStr, adSize,
                        webLoadCost, SystemClock.elapsedRealtime() - r.renderTime, adWb);
            }
        }

        public final void stopTracking() {
            // Removes any pending check from the executor and allows scheduleChecks to start
            // polling again.
            TaskExecutor.remove(checkTask);
            scheduled = false;
        }

        /**
         * 计算可见区域占广告 View 面积的比例
         *
         * @return 比例；View 为空、全屏格式或面积为 0 时返回 0
         */
        private float computeVisibleRatio(Rect bounds) {
            // Full-screen formats, judged by the config's ad format rather than the category,
            // always yield 0 here, which makes checkVisibility rely on the full-screen branch.
            if (adView != null && !AdTypes.isFullScreen(request.config.getAdFormat())) {
                final float adArea = adView.getHeight() * 1.0f * adView.getWidth();
                final float boundsArea = bounds.height() * 1.0f * bounds.width();
                if (adArea <= 0) {
                    return 0;
                }
                return boundsArea / adArea;
            }
            return 0;
        }

        /**
         * Does nothing while a check is already scheduled.
         */
        public static void rescheduleChecks(BaseAd2.ViewTracker tracker) {
            tracker.scheduleChecks();
        }

        /**
         * 展示与渲染均已上报且可视事件全部完成
         */
        public static boolean isViewable(BaseAd2.ViewTracker tracker) {
            // Requires the display report, the render report and every exposure event in the
            // scheduler.
            return tracker.visibleReported && tracker.renderReported && tracker.exposureChecker.isComplete();
        }

    }

    /**
     * 落地页处理接口
     */
    public interface LandingHandler {

        /**
         * 判断落地页是否可以加载
         *
         * @return true可以，false不可以
         */
        boolean isLandingReady();

        /**
         * 创建落地页视图
         *
         * @param context 上下文
         * @param url     落地url
         * @param mode    类型参数
         * @return 落地页请求
         */
        LandingPageRequest createLandingView(Context context, String url, int mode);
    }

    /**
     * Declares no members.
     */
    public interface AdMarker {
    }
}
