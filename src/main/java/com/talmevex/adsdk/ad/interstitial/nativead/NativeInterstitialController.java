/*
 * Drives a native-ad interstitial screen on top of the base interstitial. initialize pulls the ad
 * data, display config and subclass settings from the host, and onSetup, which relies on them,
 * finds the root layout, styles the close button, starts the optional auto-close countdown,
 * attaches the end-card controller, enters state 0 and binds click areas as the config allows. A
 * state stack, with the current state first and the previous one second, decides which phase timer
 * runs, the close icon, the tracking stage and which landing request is built. Pause and resume
 * forward to the end-card controller and the current phase, and destroy detaches video callbacks
 * and drops pending handler work.
 */
package com.talmevex.adsdk.ad.interstitial.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmevex.adsdk.R;
import com.talmevex.adsdk.ad.BaseAd2;
import com.talmevex.adsdk.ad.interstitial.base.BaseInterstitialAd;
import com.talmevex.adsdk.ad.interstitial.nativead.endcard.EndCardState;
import com.talmevex.adsdk.ad.nativead.NativeAdData;
import com.talmevex.adsdk.ad.nativead.NativeAdRenderer;
import com.talmevex.adsdk.api.adview.AdMediaView;
import com.talmevex.adsdk.api.adview.VideoController;
import com.talmevex.adsdk.api.base.AdTypes;
import com.talmevex.adsdk.base.common.utils.AdCountDownTimer;
import com.talmevex.adsdk.base.common.utils.CollectionUtils;
import com.talmevex.adsdk.base.common.utils.DensityUtils;
import com.talmevex.adsdk.base.common.utils.ResourceUtils;
import com.talmevex.adsdk.base.common.view.ViewFocusUtils;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.landing.LandingPageActivity;
import com.talmevex.adsdk.inner.landing.LandingPageRequest;
import com.talmevex.adsdk.inner.strategy.AdLoadMode;
import com.talmevex.adsdk.inner.strategy.BoundsListener;
import com.talmevex.adsdk.inner.strategy.ViewSizing;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeInterstitialController
        extends BaseInterstitialAd<NativeInterstitialAd>
        implements BaseAd2.LandingHandler {

    /**
     * Passed in place of the ad when a region must not react to taps; all six bounds arguments are
     * ignored.
     */
    public static final BoundsListener NO_OP_LISTENER = (l, t, ri, b, mt, mb) -> { /* no-op */ };

    protected ViewGroup rootView;
    protected NativeAdData nativeAd;
    protected Button ctaButton;

    protected InterstitialConfig settings;
    protected AdConfig.AdDisplayConfig displayConfig;

    /**
     * cancelTimers stops and clears these; endCardTimer is only released when its flag asks for
     * it.
     */
    protected AdCountDownTimer skipTimer, delayTimer, endCardTimer, closeTimer;

    // 状态栈，索引 0 为当前状态，索引 1 为上一个状态
    private final List<Integer> stateStack = new ArrayList<>();

    protected boolean paused = false;
    /**
     * Bound to the main looper, so the close-button runnable always runs on the UI thread;
     * onDestroy clears every callback it holds.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected int retryCount = 0;
    /**
     * Set by startAutoCloseCountdown for video ads and read by showCloseButton to pick the
     * countdown length.
     */
    protected AtomicBoolean autoCloseEnabled = new AtomicBoolean(false);

    protected boolean enabled = true;

    /**
     * One set of phase timers, shared with the host in onSetup; setState starts the phase for the
     * new state and onPause and onResume act on the current one.
     */
    private final AnimationStates stateDelays = new AnimationStates();

    /**
     * Anchors registered here map to a state id; pendingTasks groups deferred tasks by that id and
     * then by anchor, and weak keys let entries drop out once an anchor is collected.
     */
    private final WeakHashMap<Object, Integer> tokenIds = new WeakHashMap<>();
    private final Map<Integer, WeakHashMap<Object, Runnable>> pendingTasks = new HashMap<>();

    /**
     * Kept as a single instance so onDestroy can remove the same listener that bindCloseButton
     * added.
     */
    private final ViewFocusUtils.FocusListener visibilityListener = new ViewFocusUtils.FocusListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            onVisibilityChanged(hasFocus);
        }
    };

    public NativeInterstitialController(Activity activity) {
        super(activity);
    }

    @Override
    public void initialize() {
        // Must run before onSetup, which reads nativeAd, displayConfig and settings without null
        // checks on the latter two.
        nativeAd = host.ad;
        displayConfig = host.ad.getConfig().displayConfig;
        settings = createSettings();

        // A weak reference, so the ad data does not keep this controller alive.
        nativeAd.landingHandler = new WeakReference<>(this);
    }


    @Override
    public void onSetup(int state) {
        // Without this holder setup stops right after reporting, so no content, click areas or
        // close-button schedule are wired.
        rootView = (ViewGroup) findView(R.id.inter_native_holder);
        if (rootView == null) {
            reportError("ad root view could not be located.");
            return;
        }

        host.animationStates = this.stateDelays;

        setCloseButtonIcon(R.drawable.talmevex_icon_close_arrow);

        // Converted from dp, so 7 dp becomes 14 px on a density of 2.
        int padding = DensityUtils.dpToPx(context, 7);
        if (closeButton != null) {
            closeButton.setCloseImagePadding(padding);
        }

        float translationX = DensityUtils.dpToPx(context, 1);
        if (closeButton != null) {
            closeButton.setCloseImageTranslationX(translationX);
        }

        startAutoCloseCountdown();
        setupAdContent();
        // Pushes the first state, starting the initial phase timer and stamping the state-change
        // time.
        setState(0);

        AdMediaView mediaView = (AdMediaView) rootView.findViewById(R.id.inter_media_area);
        if (mediaView != null) {
            ViewSizing.apply(mediaView, 130);
        }
        // Either the whole root is one click area bound to the ad, or the media view and its
        // holder are bound separately according to the config flags.
        if (settings.wholeViewClickable) {
            ViewSizing.apply(rootView, 150);
            renderMediaArea(rootView, 1, host.ad, displayConfig.getClickPolicy());

            if (mediaView != null) {
                mediaView.getClickHandler().setSuppressed(false);
            }
        } else {
            if (mediaView != null) {
                renderMediaArea(mediaView, 1, host.ad, displayConfig.getClickPolicy());

                if (displayConfig.isMediaAreaClickable()) {
                    mediaView.setMediaAreaClickable(true);
                    mediaView.getClickHandler().setSuppressed(false);
                } else {
                    mediaView.setMediaAreaClickable(false);
                    mediaView.getClickHandler().setSuppressed(true);
                }
            }

            View mediaHolder = rootView.findViewById(R.id.inter_media_holder);
            if (mediaHolder != null) {
                ViewSizing.apply(mediaHolder, 108);
                BoundsListener listener;
                // When other areas are not clickable the holder still gets a click area, but its
                // listener does nothing.
                if (displayConfig.isOtherAreaClickable()) {
                    if (mediaView != null) {
                        mediaView.setOtherClickAreaClick(true);
                    }
                    listener = host.ad;
                } else {
                    if (mediaView != null) {
                        mediaView.setOtherClickAreaClick(false);
                    }
                    listener = NO_OP_LISTENER;
                }
                renderMediaArea(
                        mediaHolder,
                        1,
                        listener,
                        displayConfig.getClickPolicy()
                );
            }
        }

        bindCloseButton();

        // closeDelay is in seconds: 3 hides the close button and shows it 3000 ms later, while 0
        // or less shows it at once.
        scheduleClose(settings.closeDelay * 1000L);
    }


    /**
     * Binding always uses rootView as the outer container and the given view as the area; it does
     * nothing before onSetup has found the root.
     */
    public final void renderMediaArea(View root, int areaId, BoundsListener controller, int policy) {
        if (rootView == null) return;
        NativeAdRenderer.bindClickArea(rootView, root, areaId, controller, policy);
    }

    /**
     * Falls back to 1 without a config; video ads use the video mode, others the image mode.
     */
    private int getDisplayMode() {
        if (displayConfig == null) return 1;
        return isVideoAd() ? displayConfig.getVideoMode() : displayConfig.getImageMode();
    }

    public abstract InterstitialConfig createSettings();

    public void setupAdContent() {
        ViewGroup container   = rootView;
        final NativeAdData ad = this.nativeAd;
        if (container == null || ad == null) return;

        // Debug loading is on only when the inherited mode is 1; some ad types also force the
        // default load mode.
        AdLoadMode.setDebugEnabled(mode == 1);
        if (AdTypes.needsDefaultMode(host.ad.getConfig().getAdType())) {
            AdLoadMode.setDefaultMode();
        }

        int creationIndex = getCreationIndex();

        // The root serves as both container and target, with area id 1 and the close button passed
        // along.
        getEndCardController().attach(
                container,
                container,
                creationIndex,
                1,
                displayConfig.getClickPolicy(),
                closeButton
        );
    }

    public int getCreationIndex() {
        return 1;
    }

    /**
     * Created lazily on first use with whatever nativeAd holds then, so call it only after
     * initialize.
     */
    public final EndCardController getEndCardController() {
        if (endCardController == null) {
            endCardController = new EndCardController(nativeAd);
        }
        return endCardController;
    }

    private EndCardController endCardController;

    public final VideoController getVideoController() {
        return nativeAd != null ? nativeAd.getVideoController() : null;
    }


    /**
     * Only video ads get an auto-close timer, and none when auto-close is disabled or an override
     * is configured.
     */
    public void startAutoCloseCountdown() {
        if (!host.isVideo()) return;

        AdConfig adConfig = ((NativeInterstitialAd) host).ad.getConfig();
        autoCloseEnabled.set(!adConfig.autoCloseDisabled);

        if (!autoCloseEnabled.get() || adConfig.autoCloseOverride != null) {
            return;
        }

        // With a delay of 5 seconds the timer runs 5000 ms ticking every second; a delay of 0 or
        // less starts no timer.
        int delay = InterstitialConfig.toSeconds(settings.autoCloseDelay);
        if (delay > 0) {
            closeTimer = new AdCountDownTimer(delay * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) { }

                @Override
                public void onFinish() {
                    adConfig.autoCloseFired = true;
                    // The timer itself is the anchor, so onAutoClose is deferred only if that
                    // timer was registered, otherwise it runs at once.
                    postWhenAttached(closeTimer, NativeInterstitialController.this::onAutoClose);
                }
            };
            closeTimer.start();
        }
    }

    /**
     * Does nothing by default; subclasses override it to react when auto-close fires.
     */
    public void onAutoClose() {
    }

    /**
     * Returns whether closing may proceed; closeAd passes true and only then runs the base close
     * handling.
     */
    public abstract boolean requestClose(boolean force);

    public void setState(int newState) {
        synchronized (stateStack) {
            synchronized (stateStack) {
                // The Integer cast picks remove(Object), removing the state value rather than the
                // item at that index, so each state appears once and moves to the front; [0] then
                // setState(1) gives [1, 0], and setState(0) gives [0, 1].
                stateStack.remove((Integer) newState);
            }
            stateStack.add(0, newState);
        }

        int currentState = getCurrentState();

        NativeAdData mediaAd = nativeAd;
        if (mediaAd != null) {
            mediaAd.setDisplayState(newState);
        }

        // Every state except 3 and 6 stamps the elapsed-realtime change time on the ad config.
        boolean isTerminal = newState == 0 ||
                newState == 1 ||
                newState == 2 ||
                newState == 4 ||
                newState == 5 ||
                newState == 7 ||
                newState == 8 ||
                newState == 9;
        if (isTerminal) {
            BaseAd2 refAd = nativeAd;
            if (refAd != null) {
                long now = SystemClock.elapsedRealtime();
                refAd.getConfig().stateChangedAt = now;
            }
        }

        // Display stage defaults to 1 for state 0 and for states without a case; state 1 gives 4,
        // states 2, 8 and 9 give 5, states 4 and 5 give 2.
        int stateType = 1;
        switch (currentState) {
            case 0:
                stateDelays.start(stateDelays.initialPhase);
                break;

            case 1:
                stateDelays.start(stateDelays.stateOnePhase);
                setCloseButtonIcon(R.drawable.talmevex_icon_close_white);
                stateType = 4;
                break;

            case 2:
            case 8:
            case 9:
                setCloseButtonIcon(R.drawable.talmevex_icon_close_white);
                stateDelays.start(stateDelays.endCardPhase);
                stateType = 5;
                break;

            case 5:
                stateDelays.start(stateDelays.stateFivePhase);
                setCloseButtonIcon(R.drawable.talmevex_icon_close_white);
                stateType = 2;
                break;

            case 4:
                stateDelays.start(stateDelays.stateFourPhase);
                stateType = 2;
                break;

            // State 7 gives stage 3 when the host carries an end-card state and otherwise stays at
            // 1.
            case 7:
                if (host instanceof NativeInterstitialAd) {
                    EndCardState endCardState = ((NativeInterstitialAd) host).endCardState;
                    if (endCardState != null) {
                        stateType = 3;
                    } else if (endCardState != null) {
                        stateType = 2;
                    }
                }
                stateDelays.start(stateDelays.stateSevenPhase);
                setCloseButtonIcon(R.drawable.talmevex_icon_close_white);
                break;

            default:
                break;
        }

        if (nativeAd != null && nativeAd.getConfig() != null) {
            nativeAd.getConfig().displayStage = stateType;
        }
    }


    /**
     * Returns -1 when fewer than two states have been entered.
     */
    private int getPreviousState() {
        synchronized (stateStack) {
            if (stateStack.size() >= 2) {
                return stateStack.get(1);
            }
        }
        return -1;
    }

    /**
     * Returns -1 before the first setState.
     */
    public final int getCurrentState() {
        synchronized (stateStack) {
            if (!stateStack.isEmpty()) {
                return stateStack.get(0);
            }
        }
        return -1;
    }

    /**
     * Reports stage 2 for state 1, 3 for 3, 4 for 5 and 6, 5 for 7 and 8, and 1 for everything
     * unlisted, including 0 and 4.
     */
    @Override
    public final int getTrackingStage() {
        int currentState = getCurrentState();
        int previousState = getPreviousState();
        switch (currentState) {
            case 1:
                return 2;
            case 2:
                // State 2 reached from state 5 reports 4, otherwise 2.
                return previousState == 5 ? 4 : 2;
            case 3:
                return 3;
            case 5:
            case 6:
                return 4;
            case 7:
            case 8:
                return 5;
            // State 9 inherits 2 after state 1 and 4 after state 5, otherwise reports 9.
            case 9:
                if (previousState == 1) {
                    return 2;
                }
                if (previousState == 5) {
                    return 4;
                }
                return 9;
            default:
                return 1;
        }
    }

    /**
     * While endCardReady is true only state 0 allows closing or going back; otherwise both are
     * always allowed.
     */
    private boolean canClose() {
        return endCardReady ? getCurrentState() == 0 : true;
    }

    @Override
    public final boolean isBackAllowed() {
        return canClose();
    }

    @Override
    public final boolean isCloseAllowed() {
        return canClose();
    }

    @Override
    public final void onCloseClicked() {
        // Taps are ignored while the button is not visible or its close is disabled; without a
        // close button the ad closes directly.
        if (closeButton != null
                && (closeButton.getVisibility() != View.VISIBLE || !closeButton.closeEnabled)) {
            return;
        }
        closeAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        EndCardAnimator ec = endCardController;
        if (ec != null) {
            ec.resume();
        }

        // Resumes the same phase setState started for this state, so the three mappings must stay
        // in step.
        int state = getCurrentState();
        if (state == 0) {
            stateDelays.resume(stateDelays.initialPhase);
        } else if (state == 1) {
            stateDelays.resume(stateDelays.stateOnePhase);
        } else if (state == 2 || state == 8 || state == 9) {
            stateDelays.resume(stateDelays.endCardPhase);
        } else if (state == 5) {
            stateDelays.resume(stateDelays.stateFivePhase);
        } else if (state == 4) {
            stateDelays.resume(stateDelays.stateFourPhase);
        } else if (state == 7) {
            stateDelays.resume(stateDelays.stateSevenPhase);
        }
    }

    /**
     * A single runnable lets removeCallbacks cancel an earlier schedule before posting a new one.
     */
    private final Runnable showCloseRunnable = new Runnable() {
        @Override
        public void run() {
            showCloseButton();
        }
    };

    /**
     * Scheduling again replaces a pending show instead of adding a second one.
     */
    public final void scheduleClose(long delayMs) {
        if (delayMs > 0) {
            hideCloseButton();

            mainHandler.removeCallbacks(showCloseRunnable);
            mainHandler.postDelayed(showCloseRunnable, delayMs);
        } else {
            showCloseButton();
        }
    }

    public void showCloseButton() {
        if (closeButton != null) {
            // The fade runs only when the button was not already visible.
            if (closeButton.getVisibility() != View.VISIBLE) {
                closeButton.setVisibility(View.VISIBLE);
                AdAnimations.fadeIn(closeButton);
            }

            // The countdown starts only in state 0.
            if (getCurrentState() == 0) {
                int cd = settings.closeCountdown;
                // A negative countdown is kept only when the countdown mode is 2, otherwise it
                // becomes 0; for example -1 in mode 1 gives 0.
                if (cd < 0 && ((NativeInterstitialAd) host).ad.getConfig().getCountdownMode() != 2) {
                    cd = 0;
                }

                // For video with auto-close on and no override, the button counts down the same
                // seconds as the auto-close timer.
                if (host.isVideo()) {
                    AdConfig cfg = ((NativeInterstitialAd) host).ad.getConfig();
                    if (autoCloseEnabled.get() && cfg.autoCloseOverride == null) {
                        cd = InterstitialConfig.toSeconds(settings.autoCloseDelay);
                    }
                }

                closeButton.startCountdown(cd, null);
            }
        }
    }

    public final void hideCloseButton() {
        if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
            // Stops any running or held fade before hiding; INVISIBLE keeps the button's layout
            // space.
            closeButton.clearAnimation();
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Gates both canClose and isLandingReady.
     */
    private boolean endCardReady = false;
    private Runnable pendingCallback = null;


    @Override
    public final boolean isLandingReady() {
        return endCardReady;
    }

    public final boolean isVideoAd() {
        return host != null && ((NativeInterstitialAd) host).isVideo();
    }

    /**
     * State 9 yields a request with auto-open flag 9, state 0 one with flag 0, and any other state
     * none; height is the root's measured height, or 0 without a root.
     */
    @Override
    public LandingPageRequest createLandingView(Context ctx, String type, int autoOpenFlag) {
        int state = getCurrentState();
        switch (state) {
            case 9:
                return createLandingRequest();

            case 0:
                int rootH = rootView != null ? rootView.getMeasuredHeight() : 0;
                return new LandingPageRequest(
                        LandingPageActivity.class,
                        0,
                        rootH,
                        NativeAdSizer.getSizeMode(nativeAd)
                );

            default:
                return null;
        }
    }

    @Override
    public void refreshLanding() {
        // Only acts in the end-card states 2, 6, 8 and 9.
        if (isInEndCardState()) {
            createLandingRequest();
        }
    }

    /**
     * Builds a landing request and always returns false.
     */
    public final boolean triggerLandingPrecheck() {
        createLandingRequest();
        return false;
    }

    private LandingPageRequest createLandingRequest() {
        View root = rootView;
        int autoOpenFlag = 9;
        int sizeMode = NativeAdSizer.getSizeMode(nativeAd);
        int measuredH = root != null ? root.getMeasuredHeight() : 0;
        return new LandingPageRequest(
                LandingPageActivity.class,
                autoOpenFlag,
                measuredH,
                sizeMode
        );
    }

    /**
     * A video ad whose display mode is anything but 3.
     */
    public final boolean isSkippableVideo() {
        return displayConfig != null
                && isVideoAd()
                && getDisplayMode() != 3;
    }

    public final boolean isInEndCardState() {
        int state = getCurrentState();
        return state == 2 || state == 6 || state == 8 || state == 9;
    }

    /**
     * Video ads need mode 1 and image ads mode 2; with no config the answer is false.
     */
    public final boolean isEndCardMode() {
        if (displayConfig == null) return false;
        int flag = getDisplayMode();
        return isVideoAd() ? flag == 1 : flag == 2;
    }

    /**
     * True when a config exists and the ad is neither a skippable video nor in end-card mode.
     */
    public final boolean isStaticImageMode() {
        return displayConfig != null
                && !isSkippableVideo()
                && !isEndCardMode();
    }

    public static void checkLayoutContainer(View layout) {
        if (!(layout instanceof FrameLayout) && !(layout instanceof RelativeLayout)) {
            return;
        }
        layout.getContext();
    }

    public final boolean showEndCard() {
        if (!isEndCardMode()) {
            return false;
        }
        int layoutId = R.layout.talmevex_activity_interstitial_video_endcard2;
        // Shows the second end card only once: not while already in state 2 or 8, and only when
        // the settings enable it; returns true only on this path.
        if (rootView != null && getCurrentState() != 2 && getCurrentState() != 8 && settings.endCardEnabled) {
            Context ctx = rootView.getContext();
            ViewGroup container = rootView;
            // Attaches to the root, since the container here is always the non-null rootView.
            ResourceUtils.inflate(ctx, layoutId, container, container != null);
            View revealed = rootView.findViewById(R.id.inter_video_endcard2_holder);
            if (revealed != null) {
                // The revealed holder becomes area 3, with itself passed where onSetup passed the
                // close button.
                getEndCardController().attach(rootView, revealed, getCreationIndex(), 3,
                        displayConfig.getClickPolicy(), revealed);
                ViewSizing.apply(revealed, 160);
                Button ctaView = (Button) revealed.findViewById(R.id.inter_cta_button);
                if (ctaView != null) {
                    ViewSizing.apply(ctaView, 211);
                    // An empty call to action falls back to the install text when a bundle id is
                    // set and to the default text otherwise.
                    int defaultText = TextUtils.isEmpty(nativeAd.getBundleId())
                            ? R.string.talmevex_cta_default
                            : R.string.talmevex_cta_install;
                    String callToAction = nativeAd.getCallToAction();
                    if (TextUtils.isEmpty(callToAction)) {
                        ctaView.setText(defaultText);
                    } else {
                        ctaView.setText(callToAction);
                    }
                }
                ViewSizing.apply(revealed.findViewById(R.id.inter_ad_icon), 210);
                renderMediaArea(revealed, 3,
                        displayConfig.isOtherAreaClickable() ? host.ad : NO_OP_LISTENER,
                        displayConfig.getClickPolicy());
                AdAnimations.fadeIn(revealed);
            }
            View endCardLayoutRoot = rootView.findViewById(R.id.talmevex_endcard2_layout);
            if (endCardLayoutRoot != null) {
                revealed = endCardLayoutRoot;
            }
            if (revealed != null) {
                AdConfig.AdDisplayConfig config = displayConfig;
                if (config != null) {
                    config.getClickPolicy();
                    checkLayoutContainer(revealed);
                }
            }
            // Moving to state 9 switches the tracking stage and makes createLandingView return
            // flag-9 requests.
            setState(9);
            AdConfig.AdDisplayConfig dispConfig = this.displayConfig;
            // The config delay is in seconds, so 2 shows the close button after 2000 ms; without a
            // config it shows at once.
            long delayMs = (dispConfig != null ? dispConfig.getEndCardCloseDelay() : 0) * 1000L;
            scheduleClose(delayMs);
            return true;
        }

        return false;
    }

    public final void prepareEndCard() {
        if (rootView != null) {
            EndCardController controller = getEndCardController();
            ViewGroup root = rootView;
            // Marks the reveal as requested before posting the task that uses the root.
            controller.revealRequested = true;
            controller.post(new EndCardController$6(controller, root));
        }
    }

    public final void bindSponsorInfo() {
        View root = rootView;
        if (root != null) {
            TextView sponsorView = (TextView) root.findViewById(R.id.inter_sponsor_name);
            TextView adTagView = (TextView) rootView.findViewById(R.id.inter_ad_tag);
            View border = rootView.findViewById(R.id.inter_view_border);
            // Nothing changes unless both text views exist; the sponsor name and border show only
            // when a name is set and the host allows it, else both are hidden.
            if (sponsorView != null && adTagView != null) {
                adTagView.setText(host.getAdTagText(adTagView.getContext()));
                String sponsorName = ((NativeInterstitialAd) host).ad.getConfig().sponsorName;
                if (!TextUtils.isEmpty(sponsorName) && host.isSponsorVisible()) {
                    sponsorView.setText(sponsorName);
                    sponsorView.setPadding(DensityUtils.dpToPx(rootView.getContext(), 4),
                            DensityUtils.dpToPx(sponsorView.getContext(), 1),
                            DensityUtils.dpToPx(sponsorView.getContext(), 4),
                            DensityUtils.dpToPx(sponsorView.getContext(), 1));
                    border.setVisibility(View.VISIBLE);
                    return;
                }
                sponsorView.setVisibility(View.GONE);
                border.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pairs with the removal in onDestroy.
     */
    public void bindCloseButton() {
        if (closeButton == null) return;
        ViewFocusUtils.addFocusListener(closeButton, visibilityListener);
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            onShown();
        } else {
            onHidden();
        }
    }

    @Override
    public void onPause() {
        EndCardAnimator ec = endCardController;
        if (ec != null) {
            ec.pause();
        }
        // Video ads only pause playback and return, skipping the base pause and the phase timers.
        if (isVideoAd()) {
            pauseVideo(true);
            return;
        }

        super.onPause();

        int state = getCurrentState();
        if (state == 0) {
            stateDelays.pause(stateDelays.initialPhase);
        } else if (state == 1) {
            stateDelays.pause(stateDelays.stateOnePhase);
        } else if (state == 2 || state == 8 || state == 9) {
            stateDelays.pause(stateDelays.endCardPhase);
        } else if (state == 5) {
            stateDelays.pause(stateDelays.stateFivePhase);
        } else if (state == 4) {
            stateDelays.pause(stateDelays.stateFourPhase);
        } else if (state == 7) {
            stateDelays.pause(stateDelays.stateSevenPhase);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the callbacks stops the video controller from calling back into this controller
        // after destroy.
        VideoController vc = getVideoController();
        if (vc != null) {
            vc.setVideoLifeCallback(null);
            vc.setLoadHTMLCallback(null);
            vc.setProgressChangeListener(null);
        }
        // Drops every pending runnable, including a scheduled close-button show.
        mainHandler.removeCallbacksAndMessages(null);
        ViewFocusUtils.removeFocusListener(closeButton, visibilityListener);
    }

    public final void closeAd() {
        if (requestClose(true)) {
            super.onCloseClicked();
        }
    }

    public void cancelTimers(boolean releaseEndCard) {
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        // endCardTimer survives unless releaseEndCard is true; the other timers are always
        // cancelled.
        if (releaseEndCard && endCardTimer != null) {
            endCardTimer.cancel();
            endCardTimer = null;
        }
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
    }

    /**
     * Only the bucket for state id 1 is searched; null tokens are skipped and an empty call does
     * nothing.
     */
    public final void cancelPendingTasks(Object... tokens) {
        if (tokens.length == 0) return;

        synchronized (pendingTasks) {
            WeakHashMap<Object, Runnable> bucket = pendingTasks.get(1);
            if (!CollectionUtils.isEmpty(bucket)) {
                for (Object token : tokens) {
                    if (token != null) {
                        bucket.remove(token);
                    }
                }
            }
        }
    }

    /**
     * anchor 已登记状态时挂起任务（anchor 被 GC 后自动失效），否则立即执行任务
     */
    public final boolean postWhenAttached(Object anchor, Runnable task) {
        // Without an anchor the task is neither run nor stored.
        if (anchor == null) return false;

        Integer state;
        synchronized (tokenIds) {
            state = tokenIds.get(anchor);
        }
        if (state != null) {
            synchronized (pendingTasks) {
                WeakHashMap<Object, Runnable> bucket = pendingTasks.get(state);
                if (bucket == null) {
                    bucket = new WeakHashMap<>();
                    pendingTasks.put(state, bucket);
                }
                // A second task for the same anchor and state replaces the first; the call returns
                // true when deferred.
                bucket.put(anchor, task);
            }
            return true;
        }

        // Runs on the calling thread and returns false.
        task.run();
        return false;
    }

}
