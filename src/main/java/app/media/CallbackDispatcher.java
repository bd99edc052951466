/*
 * Routes callbacks from many unrelated listener interfaces through one class that holds a kind, an
 * owner and an argument captured at construction. Each interface method casts owner and argument
 * to the types that callback needs and usually forwards them, with the event, to a static helper.
 * Where several call sites share an interface, kind chooses the branch. An instance therefore has
 * to be built with owner and argument types that match the method that will be invoked, or the
 * cast throws ClassCastException. Only the track-list builder, the insets handler, the world icon
 * export and the video opener contain their own logic.
 */
package app.media;

import app.media.l_2;
import app.media.o_2;
import app.media.p_2;
import app.media.r_2;

import app.dispatch2.j2_2;
import app.dispatch2.t0_2;
import app.dispatch2.w2_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.Trace;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.archive.ZipUtils;

import com.applovin.impl.m5_2;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.applovin.mediation.adapters.MolocoMediationAdapter;
import com.applovin.mediation.adapters.UnityAdsMediationAdapter;
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity;
import com.talderex.isometricviewer.engine.CameraSlot;
import com.talderex.isometricviewer.engine.MainActivity;
import com.talderex.isometricviewer.engine.SceneEditorOverlay;
import com.talderex.isometricviewer.shizuku.ShizukuWorlds;
import com.talderex.isometricviewer.shizuku.WorldIconEntry;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.od0;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.unity3d.ads.IUnityAdsTokenListener;

import dh.b0_2;

import i5.q0_2;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

import p.m2_2;
import p.n2_2;
import p.o2_2;

import com.google.common.collect.ImmutableList;

import androidx.core.view.WindowInsetsCompat;

import yads.ah4;
import yads.am0;
import yads.bl1;
import yads.fm0;
import yads.ii2;
import yads.im0;
import yads.ix2;
import yads.ji2;
import yads.k05;
import yads.ni2;
import yads.oe_2;
import yads.q03;
import yads.q55;
import yads.qe_2;
import yads.r13;
import yads.s13;
import yads.s34;
import yads.s5_2;
import yads.sf4;
import yads.si0;
import yads.tn5;
import yads.u5_2;
import yads.v34;
import yads.y52;
import yads.yt_2;

public final class CallbackDispatcher implements
		p_2,
		lm.c_2,
		bi.l_2,
		bi.k,
		s.a_2,
		OnUserEarnedRewardListener,
		MolocoBidTokenListener,
		IUnityAdsTokenListener,
		com.velvovik.adapters.exchange.rendering.mraid.methods.f_2,
		com.velvovik.adapters.exchange.rendering.models.f_2,
		android.widget.PopupMenu.OnMenuItemClickListener, android.widget.PopupMenu.OnDismissListener, androidx.core.view.OnApplyWindowInsetsListener,
		com.mbridge.msdk.config.component.load.downloader.database.c_2.a_2,
		ai.k,
		u5_2,
		k05,
		fm0,
		ii2,
		sf4,
		s13,
		r13, com.talderex.isometricviewer.shizuku.WorldIconExporter {
	/**
	 * Chooses the branch in methods shared by several call sites; methods with a single body
	 * ignore it.
	 */
	public final int kind;
	/**
	 * Cast at call time to the type the invoked method expects, as is argument below.
	 */
	public final Object owner;
	public final Object argument;

	public CallbackDispatcher(int kind, Object owner, Object argument) {
		this.kind = kind;
		this.owner = owner;
		this.argument = argument;
	}

	@Override
	public ImmutableList c(int index, q0_2 group, int[] support) {
		// Kind 0 builds one r_2 per track, flagging tracks within the viewport pixel cap; any
		// other kind builds one o_2 per track carrying the language string.
		switch (kind) {
			case 0: {
				l_2 visitor = (l_2) owner;
				int requested = ((int[]) argument)[index];
				int maxVideoWidth = visitor.e;
				int maxVideoHeight = visitor.f;
				boolean viewportOrientationMayChange = visitor.g;
				int maxPixelsToSelectByDefault;
				// An unbounded viewport side leaves the cap at Integer.MAX_VALUE, so every track
				// counts as within constraints.
				if (maxVideoWidth == Integer.MAX_VALUE || maxVideoHeight == Integer.MAX_VALUE) {
					maxPixelsToSelectByDefault = Integer.MAX_VALUE;
				} else {
					maxPixelsToSelectByDefault = Integer.MAX_VALUE;
					for (int trackIndex = 0; trackIndex < group.a; ++trackIndex) {
						i5.p_2 format = group.d[trackIndex];
						int formatWidth = format.s;
						int formatHeight = format.t;
						if (formatWidth > 0 && formatHeight > 0) {
							int maxWidth;
							int maxHeight;
							// The viewport is rotated to match the format's orientation: a
							// 1920x1080 format with a 1080x1920 viewport is measured against
							// 1920x1080 limits.
							if (viewportOrientationMayChange && formatWidth > formatHeight != maxVideoWidth > maxVideoHeight) {
								maxWidth = maxVideoHeight;
								maxHeight = maxVideoWidth;
							} else {
								maxWidth = maxVideoWidth;
								maxHeight = maxVideoHeight;
							}

							Point point;
							// Cross products compare aspect ratios without division: 1920x1080 in
							// 1280x720 gives 1382400 >= 1382400, so the point is (1280,
							// l5.t_2.e(1280*1080, 1920)).
							if (formatWidth * maxHeight >= formatHeight * maxWidth) {
								point = new Point(maxWidth, l5.t_2.e(maxWidth * formatHeight, formatWidth));
							} else {
								point = new Point(l5.t_2.e(maxHeight * formatWidth, formatHeight), maxHeight);
							}

							int maxPixels = formatWidth * formatHeight;
							float f = 0.98f;
							// A track qualifies only if both sides reach 98% of the fitted size
							// and it has fewer pixels than the current cap. For a 1280x720 point,
							// the thresholds are 1254 and 705, so a 1280x720 track qualifies and a
							// 960x540 one does not.
							if ((formatWidth < ((int) (point.x * f)) || formatHeight < ((int) (f * point.y))) || maxPixels >= maxPixelsToSelectByDefault) {
								maxPixels = -1;
							}
							if (maxPixels != -1) {
								// Each qualifying track lowers the cap, so the cap ends at the
								// smallest qualifying pixel count.
								maxPixelsToSelectByDefault = maxPixels;
							}
						}
					}
				}

				ImmutableList.Builder builder = ImmutableList.builder();
				for (int j = 0; j < group.a; ++j) {
					i5.p_2 format = group.d[j];
					int formatWidth = format.s;
					int formatHeight = format.t;
					boolean isWithinConstraints;
					// A track with an unknown side (-1) gets -1 pixels, which counts as within
					// constraints only when no cap was found.
					int maxPixels = formatWidth != -1 && formatHeight != -1 ? formatWidth * formatHeight : -1;
					if (maxPixelsToSelectByDefault == Integer.MAX_VALUE || (maxPixels != -1 && maxPixels <= maxPixelsToSelectByDefault)) {
						isWithinConstraints = true;
					} else {
						isWithinConstraints = false;
					}
					builder.add(new r_2(index, group, j, visitor, support[j], requested, isWithinConstraints));
				}

				return builder.build();
			}
			default: {
				l_2 visitor = (l_2) owner;
				String language = (String) argument;
				ImmutableList.Builder builder = ImmutableList.builder();
				for (int trackIndex = 0; trackIndex < group.a; ++trackIndex) {
					builder.add(new o_2(index, group, trackIndex, visitor, support[trackIndex], language));
				}
				return builder.build();
			}
		}
	}

	@Override
	public void a() {
		// Kind 21 and kind 22 forward to ah4 and bl1; every other kind forwards to ix2.
		switch (kind) {
			case 21: {
				ah4.a((s5_2) owner, (ah4) argument);
				return;
			}
			case 22: {
				bl1.a((bl1) owner, (yt_2) argument);
				return;
			}
			default: {
				ix2.a((s5_2) owner, (ix2) argument);
				return;
			}
		}
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
		MainActivity mainActivity = (MainActivity) this.owner;
		RelativeLayout relativeLayout = (RelativeLayout) this.argument;
		WeakReference weakReference = MainActivity.activityRef;
		androidx.core.graphics.Insets insets = windowInsets.getInsets(128);
		// The insets are stored and marked ready before insetsTimeout is removed and layout runs,
		// so updateInsets and layoutContent see the new values.
		mainActivity.systemInsets = insets;
		mainActivity.insetsReady = true;
		relativeLayout.removeCallbacks(mainActivity.insetsTimeout);
		mainActivity.updateInsets();
		mainActivity.layoutContent(relativeLayout);
		// The insets are returned unchanged rather than consumed.
		return windowInsets;
	}

	@Override
	public Object g(bg.e_2 container) {
		String sectionName = (String) this.owner;
		lm.a_2 component = (lm.a_2) this.argument;
		// The finally block ends the trace section even when the delegate throws.
		try {
			Trace.beginSection(sectionName);
			return component.f.g(container);
		} finally {
			Trace.endSection();
		}
	}

	@Override
	public ai.l_2 createDataSource_2() {
		// Both branches build an e_2 data source for the URL; kind 19 takes the media object from
		// view.e, and the other branch also stores the source in player.s.
		switch (kind) {
			case 19: {
				String url = (String) this.owner;
				com.velvovik.adapters.exchange.rendering.views.c_2 view = (com.velvovik.adapters.exchange.rendering.views.c_2) this.argument;
				return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2(url, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2) view.e);
			}
			default: {
				String url = (String) this.owner;
				com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h_2 player = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h_2) this.argument;

				com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2 dataSource = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2(url, player.e);
				player.s = dataSource;
				return dataSource;
			}
		}
	}

	@Override
	public void invoke(Object obj) {
		switch (this.kind) {
			case 4: {
				bg.a_2 eventTime = (bg.a_2) this.owner;
				dh.w_2 loadData = (dh.w_2) this.argument;

				bg.k listener = (bg.k) obj;

				b0_2 periodId = eventTime.d;

				// Events without a media period (d is null) are dropped.
				if (periodId != null) {
					t0_2 format = (t0_2) loadData.f;
					// The getClass calls act as null checks: a null format here, or a null
					// periodId below, throws NullPointerException.
					format.getClass();
					int reason = loadData.e;
					bg.h_2 sessionManager = listener.b;
					w2_2 timeline = eventTime.b;
					periodId.getClass();
					String sessionId = sessionManager.c(timeline, periodId);
					bg.j_2 update = new bg.j_2(format, reason, sessionId, 0);
					// Track types 0 and 2 store the update in o, type 1 in p and type 3 in q; any
					// other type drops it.
					int trackType = loadData.c;
					if (trackType != 0) {
						if (trackType == 1) {
							listener.p = update;
							return;
						}
						if (trackType != 2) {
							if (trackType != 3) {
								return;
							}
							listener.q = update;
							return;
						}
					}
					listener.o = update;
					return;
				}
				return;
			}
			default: {
				si0.a((oe_2) this.owner, (s34) this.argument, (qe_2) obj);
				return;
			}
		}
	}

	public void b(Bitmap bitmap) {
		ni2.a((ji2) this.owner, (ni2) this.argument, bitmap);
	}

	/**
	 * Sends the selected folder names as a JSON array to the service. The service writes an icon
	 * zip into a temporary file in the transfer directory, and the zip is then extracted to the
	 * target file. The temporary file is deleted in every outcome.
	 */
	public void writeWorldIcons(ArrayList list, File file) throws RemoteException, IOException {
		Context context = (Context) this.owner;
		String worldPath = (String) this.argument;
		JSONArray array = new JSONArray();
		for (WorldIconEntry entry : (ArrayList<WorldIconEntry>) list) {
			array.put(entry.folderName);
		}
		File archive = File.createTempFile("icons-", ".zip", ShizukuWorlds.getTransferDir(context));
		try {
			// 603979776 = MODE_WRITE_ONLY | MODE_TRUNCATE
			try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(archive, 603979776)) {
				String reply;
				try {
					reply = ShizukuWorlds.getService(context)
							.writeSelectedWorldIconsArchive(worldPath, array.toString(), descriptor);
				} catch (InterruptedException e) {
					// Rethrown as an IOException subtype to fit the method's throws clause.
					throw new java.io.InterruptedIOException("Interrupted waiting for the Shizuku service");
				}
				// A null reply, or one without the "ok:" prefix, fails the export before anything
				// is extracted.
				if (reply == null || !reply.startsWith("ok:")) {
					throw new IOException("Cannot read world icons through Shizuku");
				}
			}
			String archivePath = archive.getAbsolutePath();
			String targetPath = file.getAbsolutePath();
			SecureRandom random = ZipUtils.random;
			ZipUtils.extractWithBackup(archivePath, targetPath, null);
		} finally {
			archive.delete();
		}
	}

	@Override
	public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
		MolocoMediationAdapter.h((MolocoMediationAdapter) this.owner, (MaxSignalCollectionListener) this.argument, token, errorType);
	}

	@Override
	public void onDismiss(android.widget.PopupMenu dismissed) {
		switch (this.kind) {
			case 14: {
				SceneEditorOverlay sceneEditorOverlay = (SceneEditorOverlay) this.owner;
				// Comparing with the captured menu stops the dismissal of an older menu from
				// clearing a newer one; the default branch does the same for the camera slot
				// popup.
				if (sceneEditorOverlay.getActiveMenu() == this.argument) {
					sceneEditorOverlay.setActiveMenu(null);
					return;
				}
				return;
			}
			default: {
				CameraSlot cameraSlot = (CameraSlot) this.owner;
				if (cameraSlot.popup == this.argument) {
					cameraSlot.popup = null;
					return;
				}
				return;
			}
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		SceneEditorOverlay overlay = (SceneEditorOverlay) this.owner;
		kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.argument;
		String action = SceneEditorOverlay.actionName(menuItem.getItemId());
		// The callback runs only when the editor can run the action now (otherwise the editor tells
		// the user why). The click is always reported as consumed.
		if (!overlay.getEditor().checkUnavailable(action)) {
			callback.invoke(menuItem.getItemId());
		}
		return true;
	}

	@Override
	public void onUnityAdsTokenReady(String token) {
		UnityAdsMediationAdapter.a((UnityAdsMediationAdapter) this.owner, (MaxSignalCollectionListener) this.argument, token);
	}

	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		// Kind 6 reports the reward to the Ad Manager adapter; any other kind reports it to the
		// Google adapter.
		switch (this.kind) {
			case 6: {
				GoogleAdManagerMediationAdapter.a((GoogleAdManagerMediationAdapter) this.owner, (String) this.argument, rewardItem);
				return;
			}
			default: {
				GoogleMediationAdapter.a((GoogleMediationAdapter) this.owner, (String) this.argument, rewardItem);
				return;
			}
		}
	}

	@Override
	public void e(com.velvovik.adapters.exchange.rendering.models.internal.e_2 visibility) {
		com.velvovik.adapters.exchange.rendering.video.k videoView = (com.velvovik.adapters.exchange.rendering.video.k) owner;
		com.velvovik.adapters.exchange.rendering.models.g_2 initialState = (com.velvovik.adapters.exchange.rendering.models.g_2) argument;

		boolean visible = visibility.b;

		// Only when both visibility.b and visibility.c are true does it record the impression,
		// call b on the initial state and clear j, and j is cleared only if it still holds that
		// same state.
		if (visible && visibility.c) {
			videoView.k.b(com.velvovik.adapters.exchange.rendering.video.i_2.AD_IMPRESSION);

			initialState.b();

			if (videoView.j == initialState) {
				videoView.j = null;
			}
		}
	}

	@Override
	public void f() {
		com.velvovik.adapters.exchange.rendering.models.internal.a_2 command = (com.velvovik.adapters.exchange.rendering.models.internal.a_2) this.owner;
		View view = (com.velvovik.adapters.exchange.rendering.views.webview.j_2) this.argument;
		String url = command.b;

		Intent intent;
		Context context = view.getContext();
		// An empty or null URL only logs; a null context does nothing.
		if (TextUtils.isEmpty(url)) {
			com.velvovik.adapters.exchange.a_2.a("zx", "playVideo(): Failed. Provided url is empty or null");
			return;
		} else {
			// Throws NullPointerException if that field is null.
			com.velvovik.adapters.exchange.rendering.sdk.d_2.b.a.getClass();
			if (context != null) {
				try {
					intent = new Intent(context, AdBrowserActivity.class);
					intent.putExtra("EXTRA_IS_VIDEO", true);
					intent.putExtra("EXTRA_URL", url);
					rv.a_2.c0(context, intent);
					return;
				} catch (Exception e) {
					if (url != null) {
						try {
							intent = new Intent("android.intent.action.VIEW");
							intent.setDataAndType(Uri.parse(url), "video/*");
							rv.a_2.c0(context, intent);
							return;
						} catch (Exception ignored) {
						}
					}
					return;
				}
			}
			return;
		}
	}

	@Override
	public List a(int index, q55 group, int[] support) {
		// The argument's type chooses the im0.a overload: a language string for kind 23, and
		// otherwise an int array.
		switch (this.kind) {
			case 23: {
				return im0.a((am0) this.owner, (String) this.argument, index, group, support);
			}
			default: {
				return im0.a((am0) this.owner, (int[]) this.argument, index, group, support);
			}
		}
	}

	@Override
	public void a(Object obj, y52 result) {
		((si0) this.owner).a((v34) this.argument, (qe_2) obj, result);
	}

	@Override
	public Object apply(Object obj) {
		return com.applovin.impl.sdk.ad.b_2.z((com.applovin.impl.sdk.ad.b_2) this.owner, (MotionEvent) this.argument, (m5_2) obj);
	}

	@Override
	public void a(tn5 response) {
		q03.a((String) this.owner, (kotlin.jvm.functions.Function1) this.argument, response);
	}

	@Override
	public void a(Object listenerRef, bi.h_2 flags) {
		bg.f_2 collector = (bg.f_2) this.owner;
		j2_2 player = (j2_2) this.argument;
		bg.b_2 listener = (bg.b_2) listenerRef;

		// The flags are paired with collector.g before the listener, which must be a bg.k,
		// receives them with the player.
		od0 events = new od0(flags, collector.g);
		((bg.k) listener).d(player, events);
	}

	@Override
	public void a(com.mbridge.msdk.config.component.load.downloader.database.b_2 record) {
		com.mbridge.msdk.config.component.load.downloader.core.g_2.a((com.mbridge.msdk.config.component.load.downloader.core.g_2) this.owner, (CountDownLatch) this.argument, record);
	}
}
