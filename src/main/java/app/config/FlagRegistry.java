/*
 * Works the same way as the other flag class: each static constant's kind, 16 to 28, picks one
 * measurement setting in zza, and kind 28 falls into the default case. The class also carries list
 * helpers that merge lists or map a key's entries to their b fields, recycles bitmaps, opens an
 * even/odd port pair, converts a binder, and maps a level to 6 or 3. kind is read only in zza, so
 * the other methods behave the same for every instance.
 */
package app.config;

import task.DataSourceFailure;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.l3;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c0_2;

import kotlin.collections.CollectionsKt;

import app.util3.l_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jn.i_2;

import app.core4.e_2;
import app.core4.i0_2;
import app.core4.j0_2;

import o.w_2;

import app.model.u_2;
import app.model.y_2;

import um.a2;

public final class FlagRegistry
		implements
		zb.c_2,
		l_2,
		i_2,
		kh.d_2,
		mb.d_2,
		u_2,
		w_2 {
	/**
	 * Kind 28 has no case in zza, so maxEventsPerDayFlag reads its setting from the default
	 * branch.
	 */
	public static final FlagRegistry boolFlag = new FlagRegistry(16);
	public static final FlagRegistry stringFlag = new FlagRegistry(17);
	public static final FlagRegistry backoffHttpCodesFlag = new FlagRegistry(18);
	public static final FlagRegistry sgtmMinDelayFlag = new FlagRegistry(19);
	public static final FlagRegistry debugUploadIntervalFlag = new FlagRegistry(20);
	public static final FlagRegistry maxQueueTimeFlag = new FlagRegistry(21);
	public static final FlagRegistry testLongFlag = new FlagRegistry(22);
	public static final FlagRegistry appInstanceIdTtlFlag = new FlagRegistry(23);
	public static final FlagRegistry attributionUserPropsFlag = new FlagRegistry(24);
	public static final FlagRegistry bundleForBackgroundFlag = new FlagRegistry(25);
	public static final FlagRegistry booleanConfigFlag = new FlagRegistry(26);
	public static final FlagRegistry attributionServiceFlag = new FlagRegistry(27);
	public static final FlagRegistry maxEventsPerDayFlag = new FlagRegistry(28);
	public static FlagRegistry primaryInstance;
	public static FlagRegistry secondaryInstance;
	public final int kind;

	public FlagRegistry(int kind) {
		this.kind = kind;
	}

	/**
	 * Null lists are skipped, so two nulls give an empty list. list1 is always added
	 * before list2, and the result is always a new list.
	 */
	public static ArrayList mergeLists(List list1, List list2) {
		ArrayList result = new ArrayList();
		if (list1 != null) {
			CollectionsKt.addAll(result, list1);
		}
		if (list2 != null) {
			CollectionsKt.addAll(result, list2);
		}
		return result;
	}

	/**
	 * A missing key returns the shared empty list rather than a new list; otherwise each entry's b
	 * field is collected in iteration order.
	 */
	public static List listValuesByKey(LinkedHashMap map, c0_2 key) {
		Iterable iterable = (List) map.get(key);
		if (iterable == null) {
			return CollectionsKt.emptyList();
		}
		// collectionSizeOrDefault presizes from the collection's size, or uses 10 when the
		// iterable is not a Collection.
		ArrayList items = new ArrayList(
				CollectionsKt.collectionSizeOrDefault(iterable, 10));
		for (b0_2 entry : (Iterable<b0_2>) iterable) {
			items.add(entry.b);
		}
		return items;
	}

	@Override
	public boolean B(o.l_2 menu) {
		return false;
	}

	@Override
	public void a(String first, String second) {

	}

	/**
	 * Frees the bitmap's pixel memory, and the bitmap can no longer be drawn afterwards. A
	 * non-Bitmap argument throws ClassCastException.
	 */
	@Override
	public void b(Object obj) {
		((Bitmap) obj).recycle();
	}

	/**
	 * Opens one j0_2 through a2.q(0), reads its local port and opens the second on the
	 * neighbouring port. Port 50000 pairs with 50001 and returns socket1, while port 50001 pairs
	 * with 50000 and returns socket2. Either way the returned object holds the even port and its d
	 * field holds the odd one.
	 */
	@Override
	public e_2 c(int id) throws DataSourceFailure {
		j0_2 socket1 = new j0_2();
		j0_2 socket2 = new j0_2();
		try {
			socket1.c.r(a2.q(0));
			int localPort = socket1.getLocalPort();
			boolean isEven = localPort % 2 == 0;
			socket2.c.r(a2.q(isEven ? localPort + 1 : localPort - 1));
			if (isEven) {
				socket1.d = socket2;
				return socket1;
			} else {
				socket2.d = socket1;
				return socket2;
			}
		} catch (IOException e) {
			// On failure both objects go to fl.b_2.j before the IOException is rethrown, so
			// neither is left open by this method.
			fl.b_2.j(socket1);
			fl.b_2.j(socket2);
			throw e;
		}
	}

	/**
	 * Follows the same pattern as the other binder converter: null gives null, a same-process
	 * hl.d_2 is returned directly, and anything else is wrapped in hl.b_2 with the IHpoaService
	 * descriptor.
	 */
	@Override
	public Object d(IBinder binder) {
		Object transport;
		int stubValue = hl.c_2.d;
		if (binder == null) {
			return null;
		}
		IInterface queryLocalInterface = binder
				.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
		if (queryLocalInterface instanceof hl.d_2) {
			transport = queryLocalInterface;
		} else {
			transport = new hl.b_2(binder,
					"com.google.android.play.core.hsdp.protocol.IHpoaService", 4);
		}
		return transport;
	}

	@Override
	public kh.d_2 e() {
		// A new i0_2 is created on every call, so callers never share one.
		return new i0_2();
	}

	@Override
	public boolean evaluate(Object obj) {
		return true;
	}

	@Override
	public void f(o.l_2 menu, boolean z) {

	}

	/**
	 * Only 7 maps to 6, and every other input, for example 5, maps to 3.
	 */
	public int mapLevel(int level) {
		return level == 7 ? 6 : 3;
	}

	@Override
	public void stop() {
		System.currentTimeMillis();
	}

	/**
	 * The return type depends on kind: String for 17, 18 and 24, Boolean for 16, 25, 26 and 27,
	 * Integer for the default case, and Long for the rest.
	 */
	@Override
	public Object zza() {
		// Values read before each returned flag are not used; the reads are kept for their side effects.
		switch (kind) {
			case 16: {
				l3 holder = (l3) j3_2.d.c.c;
				return new Boolean(
						((Boolean) l3.b.get())
								.booleanValue());
			}
			case 17: {
				List preloaded = y_2.a;
				p3_2 holder = (p3_2) o3_2.d.c.c;
				return (String) p3_2.c.get();
			}
			case 18: {
				List preloaded = y_2.a;
				f3_2.d.get();
				// The default is a comma-separated list of HTTP status codes, so callers must
				// split it themselves.
				return (String) g3_2.a
						.h(45, "measurement.sgtm.upload.backoff_http_codes",
								"404,429,503,504")
						.get();
			}
			case 19: {
				List preloaded = y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(50, 5000L, "measurement.sgtm.upload.min_delay_after_startup")
						.get();
			}
			case 20: {
				List preloaded = y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(9, 1000L, "measurement.upload.debug_upload_interval")
						.get();
			}
			case 21: {
				List preloaded = y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(73, 518400000L, "measurement.upload.max_queue_time")
						.get();
			}
			case 22: {
				List preloaded = y_2.a;
				f4_2.d.get();
				return (Long) g4_2.a
						.f(4, -1L, "measurement.test.long_flag")
						.get();
			}
			case 23: {
				List preloaded = y_2.a;
				f3_2.d.get();
				return (Long) g3_2.a
						.f(62, 7200000L, "measurement.redaction.app_instance_id.ttl")
						.get();
			}
			case 24: {
				List preloaded = y_2.a;
				f3_2.d.get();
				return (String) g3_2.a
						.h(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot")
						.get();
			}
			case 25: {
				List preloaded = y_2.a;
				f3_2.d.get();
				return (Boolean) g3_2.a
						.b(2, "measurement.config.bundle_for_all_apps_on_backgrounded", true)
						.get();
			}
			case 26: {
				List preloaded = y_2.a;
				b4_2 holder = (b4_2) a4_2.d.c.c;
				return (Boolean) b4_2.a.get();
			}
			case 27: {
				List preloaded = y_2.a;
				h4_2.d.get();
				return (Boolean) i4_2.a
						.b(6, "measurement.rb.attribution.service", true)
						.get();
			}
			// Reached by kind 28 and by any value with no case. The Long is narrowed to int,
			// keeping only its low 32 bits.
			default: {
				List preloaded = y_2.a;
				f3_2.d.get();
				return (int) ((Long) g3_2.a
						.f(71, 100000L, "measurement.upload.max_events_per_day")
						.get()).longValue();
			}
		}
	}
}
