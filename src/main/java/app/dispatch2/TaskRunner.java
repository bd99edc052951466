/*
 * Packs a task code and three untyped arguments so that one of many deferred actions can be passed
 * around as a Runnable. run() switches on the code, casts the arguments to the types that case
 * expects and performs the action. Cases 0 and 1 update playback analytics and cases 2 and 3
 * finish fragment transition effects. Cases 4 to 27 call static helpers, case 28 builds and
 * reports a native ad, and every other code runs the ad load in the default branch. The default
 * branch calls f.lock() on the looked-up unit and calls f.unlock() on each later exit path before
 * any listener is called back.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;

import ads.AdSize2;
import errors.AdError2;
import app.analytics.PeriodTracker;
import app.analytics.PlaybackEventLogger;
import app.player.PeriodId;
import app.util.ResponseCallback;

import com.applovin.impl.g3_2;
import com.applovin.impl.h5_2;
import com.applovin.impl.i5_2;
import com.applovin.impl.k4_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q7_2;
import com.applovin.impl.r8_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.t8_2;
import com.applovin.impl.u5_2;
import com.applovin.impl.x4_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.internal.ads.od0;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.content.screen.ScreenAdUnit;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.mediation.core.CoreAd;
import com.vungle.ads.internal.model.j3_2;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** Runs one of several deferred actions, selected by the task type. */
public final class TaskRunner implements Runnable {

  /**
   * Selects the branch in run(). Values 0 to 28 have their own cases; anything else, including the
   * 29 set by the first constructor, reaches the default branch.
   */
  public final int taskType;
  /**
   * Types depend on taskType; run() casts them unchecked, so a mismatch surfaces only as a
   * ClassCastException when the task runs.
   */
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;

  /**
   * Shortcut for the default branch: stores the ad data, adapter and listener in the positions
   * that branch casts them from.
   */
  public TaskRunner(AdData adData, com.velvovik.adapters.ironsource.core.c_2 adapter,
      AdapterAdListener listener) {
    taskType = 29;
    arg1 = adData;
    arg2 = (BaseAdAdapter) adapter;
    arg3 = listener;
  }

  public TaskRunner(int taskType, Object arg1, Object arg2, Object arg3) {
    this.taskType = taskType;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
  }

    @Override
  public void run() {
	  switch (taskType) {
		  case 0: {
			  // Replaces the tracker's queue with the built list and refreshes against the
			  // player's current timeline. The getClass() calls throw NullPointerException early
			  // for a null player or reading id.
			  PeriodQueue queue = (PeriodQueue) arg1;
			  ImmutableList.Builder listBuilder = (ImmutableList.Builder) arg2;
			  PeriodId readingPeriodId = (PeriodId) arg3;
			  PlaybackEventLogger analytics = queue.analytics;
			  ImmutableList periods = listBuilder.build();
			  PeriodTracker tracker = analytics.periodTracker;
			  PlayerControl player = analytics.player;
			  player.getClass();
			  tracker.queue = ImmutableList.copyOf(periods);
			  // An empty list leaves the playing and reading ids as they were; currentPeriodId is
			  // filled only when it was still null.
			  if (!periods.isEmpty()) {
				  tracker.playingPeriodId = (PeriodId) periods.get(0);
				  readingPeriodId.getClass();
				  tracker.readingPeriodId = readingPeriodId;
			  }
			  if (tracker.currentPeriodId == null) {
				  tracker.currentPeriodId = PeriodTracker.findCurrentPlayerPeriod(player,
						  (ImmutableList) tracker.queue, (PeriodId) tracker.playingPeriodId, (Period) tracker.period);
			  }
			  tracker.updateTimelines(((AnalyticsBundles) player).getCurrentTimeline());
			  return;
		  }
		  case 1: {
			  // Forwards the error together with the Pair's Integer (first) and PeriodId (second)
			  // to onSessionError.
			  od0 source = (od0) arg1;
			  Pair event = (Pair) arg2;
			  Exception error = (Exception) arg3;
			  ((PlaybackEventLogger) ((PlaylistController) source.e).eventListener)
					  .onSessionError((Integer) event.first, (PeriodId) event.second, error);
			  return;
		  }
		  case 2: {
			  // The view's transition is ended in the container before the effect is marked
			  // complete on the operation reached through info.c.
			  ViewGroup container = (ViewGroup) arg1;
			  View view = (View) arg2;
			  androidx.fragment.app.e_2 info = (androidx.fragment.app.e_2) arg3;
			  container.endViewTransition(view);
			  info.c.getOperation().completeEffect(info);
			  return;
		  }
		  case 3: {
			  SpecialEffectsController.Operation firstState = (SpecialEffectsController.Operation) arg1;
			  SpecialEffectsController.Operation secondState = (SpecialEffectsController.Operation) arg2;
			  androidx.fragment.app.q_2 transitionInfo = (androidx.fragment.app.q_2) arg3;
			  Fragment firstFragment = firstState.getFragment();
			  Fragment secondFragment = secondState.getFragment();
			  boolean useSecond = transitionInfo.o;
			  // Read only for its class initialization.
			  FragmentTransitionImpl transitionImpl = FragmentTransition.PLATFORM_IMPL;
			  // These calls throw NullPointerException if either operation has no fragment, before
			  // the callback is made.
			  firstFragment.getClass();
			  secondFragment.getClass();
			  // The enter transition callback of the second fragment on a pop, else of the first, is told
			  // of the end (no shared elements).
			  FragmentTransition.callSharedElementStartEnd(firstFragment, secondFragment, useSecond,
					  new ArrayMap<String, View>(), false);
			  return;
		  }
		  // Cases 4 to 27 only cast the three arguments to one static helper's parameter types and
		  // call it. The arguments go in order, except in case 17.
		  case 4:
			  com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l_2) arg1, (j3_2) arg2,
					  (com.vungle.ads.internal.network.o_2) arg3);
			  return;
		  case 5:
			  com.applovin.impl.a1_2.b((com.applovin.impl.a1_2) arg1, (com.applovin.impl.w0_2) arg2, (Activity) arg3);
			  return;
		  case 6:
			  com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) arg1, (String) arg2, (String) arg3);
			  return;
		  case 7:
			  com.applovin.impl.g1_2.b((com.applovin.impl.g1_2) arg1, (com.applovin.impl.h1_2) arg2,
					  (ResponseCallback) arg3);
			  return;
		  case 8:
			  com.applovin.impl.g1_2.a((com.applovin.impl.g1_2) arg1, (List) arg2, (ResponseCallback) arg3);
			  return;
		  case 9:
			  com.applovin.impl.i2_2.b((com.applovin.impl.i2_2) arg1, (com.applovin.impl.h2_2) arg2, (List) arg3);
			  return;
		  case 10:
			  k4_2.f((k4_2) arg1, (View) arg2, (List) arg3);
			  return;
		  case 11:
			  k4_2.a((k4_2) arg1, (String) arg2, (Runnable) arg3);
			  return;
		  case 12:
			  MaxAdViewImpl.l((MaxAdViewImpl) arg1, (com.applovin.impl.mediation.ads.a_2.a_3) arg2,
					  (com.applovin.impl.i_2) arg3);
			  return;
		  case 13:
			  MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) arg1, (g3_2) arg2, (MaxAd) arg3);
			  return;
		  case 14:
			  MaxFullscreenAdImpl.b_2.a((MaxFullscreenAdImpl.b_2) arg1, (String) arg2, (MaxError) arg3);
			  return;
		  case 15:
			  q7_2.b((com.applovin.impl.sdk.l_2) arg1, (String) arg2, (com.applovin.impl.sdk.ad.b_2) arg3);
			  return;
		  case 16:
			  r8_2.e((r8_2) arg1, (com.applovin.impl.sdk.network.e_2) arg2, (AppLovinPostbackListener) arg3);
			  return;
		  case 17: {
			  // The call takes arg3 (the ad) before arg2 (the listener).
			  AppLovinAdServiceImpl service = (AppLovinAdServiceImpl) arg1;
			  AppLovinAdLoadListener loadListener = (AppLovinAdLoadListener) arg2;
			  AppLovinAdServiceImpl.f(service, (AppLovinAd) arg3, loadListener);
			  return;
		  }
		  case 18:
			  AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) arg1, (AppLovinError) arg2, (AppLovinAdLoadListener) arg3);
			  return;
		  case 19:
			  com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) arg1, (com.applovin.impl.sdk.ad.b_2) arg2,
					  (com.applovin.impl.sdk.d_2.b_2) arg3);
			  return;
		  case 20:
			  com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) arg1,
					  (com.applovin.impl.sdk.network.d_2) arg2, (AppLovinPostbackListener) arg3);
			  return;
		  case 21:
			  // arg3 is passed on without a cast.
			  com.applovin.impl.sdk.o_2.a((com.applovin.impl.sdk.o_2) arg1, (Long) arg2, arg3);
			  return;
		  case 22:
			  ImageViewUtils.e((com.applovin.impl.sdk.l_2) arg1, (Bitmap) arg2, (ImageView) arg3);
			  return;
		  case 23:
			  t8_2.d((WebView) arg1, (String) arg2, (x4_2) arg3);
			  return;
		  case 24:
			  u5_2.e((u5_2) arg1, (i5_2) arg2, (h5_2.a_2) arg3);
			  return;
		  case 25:
			  com.applovin.impl.x2_2.I((MaxAdReviewListener) arg1, (String) arg2, (MaxAd) arg3);
			  return;
		  case 26:
			  x4_2.e((x4_2) arg1, (Executor) arg2, (x4_2.b_2) arg3);
			  return;
		  case 27:
			  com.applovin.impl.y1_2.a((com.applovin.impl.y1_2) arg1, (com.applovin.impl.b_2) arg2, (x4_2) arg3);
			  return;
		  case 28: {
			  // Copies the core ad's text, rating, aspect ratio and the media and options views
			  // created for the application into a MaxNativeAd builder. It then wraps the builder
			  // with the core ad and reports the result with a creative bundle only if the adapter
			  // has a native listener.
			  com.velvovik.adapters.applovin.core.NativeBridgeAdapter adapter =
					  (com.velvovik.adapters.applovin.core.NativeBridgeAdapter) arg1;
			  CoreNativeAd coreAd = (CoreNativeAd) arg2;
			  Application application = (Application) arg3;

			  MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
					  .setTitle(coreAd.getHeadline())
					  .setBody(coreAd.getBody())
					  .setAdvertiser(coreAd.getAdvertiser())
					  .setCallToAction(coreAd.getCallToAction())
					  .setMediaContentAspectRatio(coreAd.getMediaContentAspectRatio())
					  .setStarRating(coreAd.getStarRating())
					  .setMediaView(coreAd.createMediaContentView(application))
					  .setOptionsView(coreAd.createAdChoicesContentView(application));

			  // A ready icon image takes precedence over its URI, and with both null no icon is
			  // set; the main image follows the same rule.
			  if (coreAd.getIcon() != null) {
				  builder.setIcon(new MaxNativeAd.MaxNativeAdImage(coreAd.getIcon()));
			  } else if (coreAd.getIconUri() != null) {
				  builder.setIcon(new MaxNativeAd.MaxNativeAdImage(coreAd.getIconUri()));
			  }

			  if (coreAd.getMediaImage() != null) {
				  builder.setMainImage(new MaxNativeAd.MaxNativeAdImage(coreAd.getMediaImage()));
			  } else if (coreAd.getMediaImageUri() != null) {
				  builder.setMainImage(new MaxNativeAd.MaxNativeAdImage(coreAd.getMediaImageUri()));
			  }

			  MaxNativeAd nativeMaxAd = new com.velvovik.adapters.applovin.core.AppLovinNativeAdWrapper(coreAd, builder);
			  MaxNativeAdAdapterListener listener = adapter.nativeListener;
			  if (listener != null) {
				  listener.onNativeAdLoaded(nativeMaxAd,
						  com.velvovik.adapters.applovin.core.AppLovinBaseBridge.creativeBundle(coreAd));
			  }
			  return;
		  }
		  default: {
			  // The unit is looked up in the shared map by the adUnitId entry of the ad unit data;
			  // a missing map or entry turns into the key "null" through String.valueOf.
			  AdData adData = (AdData) arg1;
			  BaseAdAdapter baseAdapter =  (BaseAdAdapter) arg2;
			  AdapterAdListener userListener = (AdapterAdListener) arg3;

			  ConcurrentHashMap adapters = com.velvovik.adapters.ironsource.core.b_2.a;
			  Map adUnitData = adData.getAdUnitData();
			  Object adUnitId = adUnitData != null ? adUnitData.get("adUnitId") : null;
			  com.velvovik.adapters.ironsource.core.a_2 adUnitImpl =
					  (com.velvovik.adapters.ironsource.core.a_2) adapters.get(String.valueOf(adUnitId));
			  // Unknown unit: fails with no fill and code 0 before any lock is taken.
			  if (adUnitImpl == null) {
				  if (Logger2.isDebugMode()) {
					  adData.getString("instanceName");
					  String.valueOf(adUnitData != null ? adUnitData.get("adUnit") : null);
				  }
				  userListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, "Invalid state");
				  return;
			  }
			  userListener.getClass();
			  adUnitImpl.f.lock();
			  // The limit is 1 when w_2.b(c) is true, else 2, so after the new entry is appended k
			  // holds at most 1 or 2 entries. Each removed entry has its e set to null. This
			  // trimming runs before the checks below, so it also applies when the load then
			  // fails.
			  int listenersLimit = com.applovin.impl.adview.w_2.b(adUnitImpl.c) ? 1 : 2;
			  while (adUnitImpl.k.size() >= listenersLimit) {
				  com.velvovik.adapters.ironsource.core.e_2 staleListener =
						  (com.velvovik.adapters.ironsource.core.e_2) adUnitImpl.k.removeFirst();
				  staleListener.e = null;
				  if (Logger2.isDebugMode()) {
					  Logger2.log(2, staleListener, "(D) Removed with timeout");
				  }
			  }
			  // When j is set, unlocks and fails with code 3 and the INVALID_STATE message.
			  if (adUnitImpl.j) {
				  adUnitImpl.f.unlock();
				  Logger2.log(6, adUnitImpl,
						  "Invalid load state. Skip load with ad already applied");
				  userListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 3,
						  AdError2.INVALID_STATE.getMessage());
				  return;
			  }
			  // h is copied to a local before unlocking, so the error reported is the one read
			  // under the lock, with its own code and message.
			  if (adUnitImpl.h != null) {
				  AdError2 error2 = adUnitImpl.h;
				  adUnitImpl.f.unlock();
				  userListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, error2.code, error2.getMessage());
			  } else {
				  // Parse the floor from the instance name, also with a comma as decimal separator
				  Object priceObject = adData.getString("instanceName");
				  // For example, "1.25" parses directly, "1,25" fails and then parses as 1.25
				  // after the swap, and "abc" leaves floor null. Every Throwable from parsing or
				  // the String casts is caught.
				  Double floor = null;
				  if (priceObject != null) {
					  try {
						  floor = Double.parseDouble((String) priceObject);
					  } catch (Throwable ignored) {
						  try {
							  floor = Double.parseDouble(((String) priceObject).replace(',', '.'));
						  } catch (Throwable ignored2) {
						  }
					  }
				  }

				  // No usable floor: unlocks and fails with code 10, naming the raw value.
				  if (floor == null) {
					  adUnitImpl.f.unlock();
					  Logger2.log(5, adUnitImpl,
							  "Skip load with invalid floor: " + priceObject);
					  userListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 10, "Invalid floor: " + priceObject);
					  return;
				  }

				  // The new translator is attached to the adapter and appended to k after the
				  // trimming above.
				  com.velvovik.adapters.ironsource.core.e_2 translator =
						  new com.velvovik.adapters.ironsource.core.e_2(adUnitImpl.c, floor, userListener);
				  ((com.velvovik.adapters.ironsource.core.c_2) baseAdapter).setTranslator(translator);

				  adUnitImpl.k.addLast(translator);

				  // When g is null a loader is created and stored; otherwise the existing loader
				  // is reused.
				  BaseAdLoader adLoader = adUnitImpl.g;
				  if (adLoader == null) {
					  try {
						  int format = adUnitImpl.c;
						  // A format of 0 is sent to the catch below, which unlocks and fails the
						  // load with the exception's message.
						  if (format == 0) {
							  throw new NullPointerException();
						  }
						  String id = com.velvovik.internal.main.AdapterRegistry.sourceName;
						  id.getClass();
						  // Formats for which w_2.b is false and that are not 7 get a
						  // ScreenAdUnit; all others get a BannerContent.
						  if (!com.applovin.impl.adview.w_2.b(format) && format != 7) {
							  adLoader = new ScreenAdUnit(format, id);
						  } else {
							  adLoader = new BannerContent(format, id);
						  }
					  } catch (Throwable error) {
						  adUnitImpl.f.unlock();
						  userListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, error.getMessage());
						  return;
					  }
					  // The loader is stored before unlocking, so a later run takes the reuse
					  // path; its setup then runs outside the lock.
					  adUnitImpl.g = adLoader;
					  adUnitImpl.f.unlock();

					  AdSize2 adSize = adUnitImpl.d;
					  // Size and the load flag are applied before the final three calls, which the
					  // log line above describes as initializing and loading.
					  if (adSize != null) {
						  adLoader.onPrepare(adSize);
					  }
					  adLoader.setLoadFlag(adUnitImpl.e);
					  if (Logger2.isDebugMode()) {
						  Logger2.log(3, translator,
								  "(D) Init and load core ad (size " + adUnitImpl.d + ")");
					  }
					  adLoader.selectAdapter(33);
					  // The unit itself is registered as the loader's callback.
					  adLoader.setCallback(adUnitImpl);
					  adLoader.initializeAdapter();
				  } else {
					  // Reuse path: if i already holds an ad, it is delivered at once through the
					  // unit's onAdLoaded after unlocking; otherwise only a debug log is written.
					  CoreAd coreAd = adUnitImpl.i;
					  adUnitImpl.f.unlock();
					  if (coreAd != null) {
						  adUnitImpl.onAdLoaded(adLoader, coreAd);
					  } else if (Logger2.isDebugMode()) {
						  Logger2.log(2, translator, "(D) Wait to load response");
					  }
				  }
			  }
			  return;
		  }
	  }
  }
  
}
