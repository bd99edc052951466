/*
 * Combines several unrelated callbacks in one class, and its int kind decides which flag zza
 * returns. The thirteen static constants use kinds 16 to 28, and each one returns a single
 * measurement setting, read either through the g3_2, g4_2 or i4_2 lookups or from a holder's
 * static field. No other method reads kind: they wrap a WebView, make a binder call, convert a
 * binder, size a memory cache or build the crash database, and the media-session methods either do
 * nothing or throw. The only shared state is the static CrashReportDb.b, which is filled lazily
 * under a lock.
 */
package app.config;

import app.core.i1_2;

import android.content.Context;
import android.media.MediaDrmException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dispatch5.z_2;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3;
import com.google.android.gms.internal.measurement.w4_2;
import com.google.android.gms.internal.measurement.x4_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;

import ej.e_2;

import fg.v_2;
import fg.w_2;
import fg.x_2;
import fg.y_2;

import gn.b0_2;

import hl.f_2;

import app.util3.l_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jn.i_2;

import app.model.u_2;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Because only zza reads kind, any instance gives the same result from every other method.
 */
public final class CrashReportProvider
		implements
		z_2,
		RemoteCall,
		x_2,
		Supplier,
		i_2,
		l_2,
		m4.c_2,
		u_2 {
	/**
	 * Each number selects a case in zza, and 28 has no case of its own, so adIdCacheFlag falls
	 * through to the default branch.
	 */
	public static final CrashReportProvider boolFlag = new CrashReportProvider(16);
	public static final CrashReportProvider maxErrorEventsFlag = new CrashReportProvider(17);
	public static final CrashReportProvider retryIntervalFlag = new CrashReportProvider(18);
	public static final CrashReportProvider broadcastDelayFlag = new CrashReportProvider(19);
	public static final CrashReportProvider minimumDelayFlag = new CrashReportProvider(20);
	public static final CrashReportProvider signalMaxQueueFlag = new CrashReportProvider(21);
	public static final CrashReportProvider cachedLongFlag = new CrashReportProvider(22);
	public static final CrashReportProvider maxBundlesFlag = new CrashReportProvider(23);
	public static final CrashReportProvider eventParamsFlag = new CrashReportProvider(24);
	public static final CrashReportProvider triggerUrisFlag = new CrashReportProvider(25);
	public static final CrashReportProvider secondBooleanFlag = new CrashReportProvider(26);
	public static final CrashReportProvider attributionClient2Flag = new CrashReportProvider(27);
	public static final CrashReportProvider adIdCacheFlag = new CrashReportProvider(28);
	public static CrashReportProvider primaryInstance;
	/**
	 * Fixed at construction, it is the sole input to the switch in zza.
	 */
	public final int kind;

	/**
	 * The argument is ignored and kind is pinned to 8, which matches no case in zza, so such an
	 * instance reads the same setting as the default branch.
	 */
	public CrashReportProvider(ej.a_2 source) {
		this.kind = 8;
	}

	public CrashReportProvider(int kind) {
		this.kind = kind;
	}

	/**
	 * Produces a full-size, transparent, visible WebView inside a new FrameLayout, detaching it
	 * from its old parent first.
	 */
	public static FrameLayout wrapInLayout(Context context, WebView webView) {
		// These getClass calls act as null checks, so a null context or webView throws
		// NullPointerException before any view is touched.
		context.getClass();
		webView.getClass();
		ViewParent parent = webView.getParent();
		ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
		if (parentGroup != null) {
			// A view can have only one parent, and addView below throws if webView is still
			// attached somewhere else.
			parentGroup.removeView(webView);
		}
		// Colour 0 is fully transparent, so whatever lies under the layout shows through.
		webView.setBackgroundColor(0);
		// 0 is View.VISIBLE, which undoes any earlier hiding.
		webView.setVisibility(0);
		FrameLayout layout = new FrameLayout(context);
		// -1 is MATCH_PARENT for both width and height, so the WebView fills the layout.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
		layout.addView(webView, params);
		return layout;
	}

	/**
	 * Sends transaction code 1 on the service's binder with the interface token and a callback
	 * binder wrapping the TaskCompletionSource, so the reply arrives through that task rather than
	 * through a return value.
	 */
	@Override
	public void accept(Object obj, Object obj2) {
		try {
			e_2 client = (e_2) obj;
			TaskCompletionSource completionSource = (TaskCompletionSource) obj2;
			ej.d_2 service = (ej.d_2) client
					.getService();
			cj.g_2 wrapper = new cj.g_2(
					1, completionSource);
			service.getClass();
			Parcel obtain = Parcel.obtain();
			obtain.writeInterfaceToken(
					"com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
			int stubValue = ej.c_2.a;
			obtain.writeStrongBinder(wrapper);
			Parcel reply = Parcel.obtain();
			try {
				// Flags 0 make the call synchronous, so the reply parcel is filled before transact
				// returns.
				service.c.transact(1, obtain, reply, 0);
				// Rethrows any exception the remote side wrote into the reply.
				reply.readException();
			} finally {
				// Both parcels are recycled even when transact or readException throws, returning
				// them to the pool.
				obtain.recycle();
				reply.recycle();
			}
		} catch (Throwable thrown) {
			// Checked exceptions such as RemoteException leave unchanged, even though accept
			// declares none.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public int b() {
		return 1;
	}

	@Override
	public void c() {

	}

	@Override
	public void closeSession(byte[] sessionId) {

	}

	/**
	 * A null binder gives null. If the binder's same-process interface already implements hl.g_2
	 * it is returned as is, and otherwise the binder is wrapped in hl.e_2 with the same
	 * descriptor.
	 */
	@Override
	public Object d(IBinder binder) {
		Object transport;
		int stubValue = f_2.d;
		if (binder == null) {
			return null;
		}
		IInterface queryLocalInterface = binder
				.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
		if (queryLocalInterface instanceof hl.g_2) {
			transport = queryLocalInterface;
		} else {
			transport = new hl.e_2(binder,
					"com.google.android.play.core.hsdp.protocol.IHsdpService", 4);
		}
		return transport;
	}

	@Override
	public void e(i1_2 item) {

	}

	/**
	 * The cast makes any non-b0_2 argument throw ClassCastException and a null one throw
	 * NullPointerException, and every other input is accepted.
	 */
	@Override
	public boolean evaluate(Object obj) {
		((b0_2) obj).getClass();
		return true;
	}

	/**
	 * These key and provisioning operations, like openSession below, fail on every call rather
	 * than doing work.
	 */
	@Override
	public y_2 f(byte[] bytes) {
		throw new IllegalStateException();
	}

	@Override
	public v_2 g(byte[] bytes, List list, int type, HashMap parameters) {
		throw new IllegalStateException();
	}

	/**
	 * The clamp keeps the cast to int from overflowing, since maxMemory can exceed int range, for
	 * example Long.MAX_VALUE when there is no limit. With 256 MiB the tiers give 4194304 bytes and
	 * a per-entry cap of 524288; below 16 MiB they give 1048576, and below 32 MiB 2097152.
	 */
	@Override
	public Object get() {
		long maxMemory = Runtime.getRuntime().maxMemory();
		int min = (int) Math.min(maxMemory, 2147483647L);
		int cacheSize = min < 16777216 ? 1048576
				: min < 33554432 ? 2097152 : 4194304;
		int maxEntrySize = cacheSize / 8;
		// Cache and eviction queue share the same byte limit and leave their entry counts
		// unbounded, and a single entry may take at most one eighth of the cache.
		return new MemoryCacheParams(cacheSize, Integer.MAX_VALUE, cacheSize,
				Integer.MAX_VALUE, maxEntrySize);
	}

	@Override
	public w_2 getProvisionRequest() {
		throw new IllegalStateException();
	}

	@Override
	public boolean h(String name, byte[] bytes) {
		throw new IllegalStateException();
	}

	/**
	 * Never returns normally, because the error is rethrown through sneakyThrow without being
	 * wrapped.
	 */
	@Override
	public Object i(m4.b_2 error) {
		try {
			throw error;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Double-checked lazy init: the unlocked read avoids the lock once the database exists, and
	 * the second read inside the lock stops two callers on this instance from both building it.
	 */
	public CrashReportDb getCrashReportDb(Context context) {
		context.getClass();
		CrashReportDb crashReportDb = CrashReportDb.b;
		if (crashReportDb == null) {
			synchronized (this) {
				crashReportDb = CrashReportDb.b;
				if (crashReportDb == null) {
					// The application context is used so the stored database does not keep the
					// caller's context alive.
					Context applicationContext = context.getApplicationContext();
					applicationContext.getClass();
					RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext,
							CrashReportDb.class, "moloco-crash-reports-db");
					// Room would otherwise throw when a query runs on the main thread.
					builder.allowMainThreadQueries();
					RoomDatabase database = builder.build();
					CrashReportDb.b = (CrashReportDb) database;
					crashReportDb = (CrashReportDb) database;
				}
			}
		}
		return crashReportDb;
	}

	@Override
	public byte[] openSession() throws MediaDrmException {
		throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
	}

	@Override
	public byte[] provideKeyResponse(byte[] sessionId, byte[] response) {
		throw new IllegalStateException();
	}

	@Override
	public void provideProvisionResponse(byte[] response) {
		throw new IllegalStateException();
	}

	@Override
	public Map queryKeyStatus(byte[] sessionId) {
		throw new IllegalStateException();
	}

	@Override
	public void release() {

	}

	@Override
	public void restoreKeys(byte[] sessionId, byte[] keySetId) {
		throw new IllegalStateException();
	}

	@Override
	public void w() {

	}

	/**
	 * Each case returns one setting boxed as Boolean, Integer, Long or String, so callers must
	 * cast to the type of the case their kind selects.
	 */
	@Override
	public Object zza() {
		// Values read before each returned flag are not used; the reads are kept for their side effects.
		switch (kind) {
			case 16: {
				n3 holder = (n3) m3_2.d.c.c;
				return new Boolean(
						((Boolean) n3.a.get())
								.booleanValue());
			}
			case 17: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				// The (int) narrowing keeps the low 32 bits, so a Long above Integer.MAX_VALUE
				// would wrap around rather than saturate.
				return (int) ((Long) g3_2.a
						.f(69, 1000L, "measurement.upload.max_error_events_per_day")
						.get()).longValue();
			}
			case 18: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(51, 600000L, "measurement.sgtm.upload.retry_interval")
						.get();
			}
			case 19: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast")
						.get();
			}
			case 20: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(28, 500L, "measurement.upload.minimum_delay")
						.get();
			}
			case 21: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(15, 605000L, "measurement.upload.google_signal_max_queue_time")
						.get();
			}
			// This setting and kind 27 go through other lookup groups (f4_2/g4_2 and h4_2/i4_2)
			// than the f3_2/g3_2 pair the other lookup cases use.
			case 22: {
				List preloaded = oj.y_2.a;
				f4_2.d.get();
				return (Long) g4_2.a
						.f(1, -1L, "measurement.test.cached_long_flag")
						.get();
			}
			case 23: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				return (int) ((Long) g3_2.a
						.f(67, 100L, "measurement.upload.max_bundles")
						.get()).longValue();
			}
			case 24: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				return (String) g3_2.a
						.h(13, "measurement.rb.attribution.event_params", "value|currency")
						.get();
			}
			case 25: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				return (Boolean) g3_2.a
						.b(31, "measurement.config.notify_trigger_uris_on_backgrounded", true)
						.get();
			}
			case 26: {
				List preloaded = oj.y_2.a;
				x4_2 holder = (x4_2) w4_2.d.c.c;
				return (Boolean) x4_2.a.get();
			}
			case 27: {
				List preloaded = oj.y_2.a;
				h4_2.d.get();
				return (Boolean) i4_2.a
						.b(1, "measurement.rb.attribution.client2", true)
						.get();
			}
			// Reached by kind 28, by the kind 8 set in the one-argument constructor, and by any
			// other value.
			default: {
				List preloaded = oj.y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(0, 10000L, "measurement.ad_id_cache_time")
						.get();
			}
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased and never checked, so the throwable passes through as is. The
		// RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
		// treats the statement as ending the method.
		throw (T) thrown;
	}
}
