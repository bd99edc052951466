/*
 * ImportDelegate is a multi-purpose adapter: every instance holds one target object and one
 * boolean flag, and each method casts the target to the type it needs and gives the flag its own
 * meaning. Its paths include text and JSON output into a character buffer and an encoded parameter
 * map that keeps keys and values encoded. Others run a stack-based instruction interpreter, import
 * a world archive with telemetry and toasts, clean up a cache directory tree and merge world
 * lists. The rest guess text direction, report offline signals from a database and parse an
 * ad-signal bundle. Which constructor built the instance decides which methods are usable; calling
 * a method whose cast does not match the target throws ClassCastException.
 */
package app.jaldevo;

import app.core.BufferHolder;
import app.core.AddonStatusMapper;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvovik.internal.consent.zm_2;
import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.ImportWorldActivity;
import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.addon.DialogActionListener;
import com.talderex.isometricviewer.addon.AddonCodes;
import com.talderex.isometricviewer.addon.AppendHelper;
import com.talderex.isometricviewer.engine.FileOps;
import com.talderex.isometricviewer.engine.FilePickerCallback;
import com.talderex.isometricviewer.engine.WorldLoadResult;
import com.talderex.isometricviewer.engine.WorldReadFailure;
import com.talderex.isometricviewer.shizuku.InspectResult;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.bc_2;
import com.google.android.gms.internal.ads.bk_2;
import com.google.android.gms.internal.ads.cc_2;
import com.google.android.gms.internal.ads.cd_2;
import com.google.android.gms.internal.ads.ci1;
import com.google.android.gms.internal.ads.ck_2;
import com.google.android.gms.internal.ads.dc_2;
import com.google.android.gms.internal.ads.dd_2;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.eb1;
import com.google.android.gms.internal.ads.ec_2;
import com.google.android.gms.internal.ads.el_2;
import com.google.android.gms.internal.ads.fd_2;
import com.google.android.gms.internal.ads.fs1;
import com.google.android.gms.internal.ads.gc_2;
import com.google.android.gms.internal.ads.hd_2;
import com.google.android.gms.internal.ads.ho0;
import com.google.android.gms.internal.ads.hu0;
import com.google.android.gms.internal.ads.ia1;
import com.google.android.gms.internal.ads.ic_2;
import com.google.android.gms.internal.ads.jb1;
import com.google.android.gms.internal.ads.jc_2;
import com.google.android.gms.internal.ads.jk_2;
import com.google.android.gms.internal.ads.kc_2;
import com.google.android.gms.internal.ads.kf1;
import com.google.android.gms.internal.ads.kl_2;
import com.google.android.gms.internal.ads.lb_2;
import com.google.android.gms.internal.ads.ll_2;
import com.google.android.gms.internal.ads.mc_2;
import com.google.android.gms.internal.ads.ml0;
import com.google.android.gms.internal.ads.nc_2;
import com.google.android.gms.internal.ads.nl_2;
import com.google.android.gms.internal.ads.oc_2;
import com.google.android.gms.internal.ads.pc_2;
import com.google.android.gms.internal.ads.pd1;
import com.google.android.gms.internal.ads.pl_2;
import com.google.android.gms.internal.ads.qd1;
import com.google.android.gms.internal.ads.r01;
import com.google.android.gms.internal.ads.rc_2;
import com.google.android.gms.internal.ads.rj_2;
import com.google.android.gms.internal.ads.sb0;
import com.google.android.gms.internal.ads.sc_2;
import com.google.android.gms.internal.ads.tc_2;
import com.google.android.gms.internal.ads.ts1;
import com.google.android.gms.internal.ads.wc_2;
import com.google.android.gms.internal.ads.wj_2;
import com.google.android.gms.internal.ads.xc_2;
import com.google.android.gms.internal.ads.xd1;
import com.google.android.gms.internal.ads.y61;
import com.google.android.gms.internal.ads.yc_2;
import com.google.android.gms.internal.ads.zc;
import com.google.android.gms.internal.ads.zj_2;
import com.google.android.gms.internal.firebase_auth_api.p1_2;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import app.dispatch6.FileErrors;

import kotlin.collections.CollectionsKt;

import app.buildings.AppTelemetry;

import compat.ToolbarMenuHost;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.Function;

import auth.WebSignInCredential;

import app.worlds.WorldDialogBuilder;
import app.worlds.WorldEntry;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import encoding.ChunkData;
import encoding.UrlCodec;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlinx.serialization.json.internal.StringOpsKt;

import app.dispatch2.Descriptor;

import parcel.ParcelUtil;

import app.ui.toast.ToastFactory;

import values.ValueMap;
import values.ValueMapBuilder;

import visitors.IntVisitor;
import visitors.VisitSource;

import com.facebook.common.file.FileTreeVisitor;

import providers.ValueProvider;

import cache.BitmapPool;

import com.facebook.common.time.SystemClock;

import com.facebook.common.internal.Preconditions;

import time.WallClock;

import app.holder.ComponentHolder;

import textdir.DirectionAlgorithm;

/**
 * Implements many unrelated callback interfaces at once, so the same two fields are read
 * differently by each method; keep each method's assumptions about target's type and flag's
 * meaning intact when changing any constructor.
 */
public class ImportDelegate implements OnApplyWindowInsetsListener, xd1, dv0, com.moloco.sdk.internal.d_2, FilePickerCallback, FileTreeVisitor,
        MenuPresenter.Callback, ChunkData, ValueProvider, IntVisitor {

    /**
     * Shared instance read by unregister; it must be assigned before unregister runs, or the field
     * access on a null reference throws NullPointerException.
     */
    public static ImportDelegate instance;
    /**
     * The one delegate object every method works through; its runtime type must match the cast in
     * whichever method is called (buffer, map, activity, cache storage, list, machine and so on).
     */
    public Object target;
    /**
     * Per-use state: table-loaded marker for the interpreter, re-entry guard in onCloseMenu,
     * inside-version-directory marker in the file visitor, first-item marker in visitInt,
     * text-direction fallback, or a mode bit passed on to other objects.
     */
    public boolean flag;

    /**
     * Builds an interpreter machine: an empty value stack, a reader over oc_2.b at offset 0, and
     * the pair wrapped as dd_2, with flag false so the first run loads the constants table.
     */
    public ImportDelegate() {
        InspectResult stack = new InspectResult(1);
        kf1 first = new kf1(21);
        kf1 second = new kf1(false);
        oc_2 base = oc_2.b;
        tc_2 reader = new tc_2(base, 0, second);
        // The reader's f slot must hold a kf1, because runSequence and runSequenceWithDelay later
        // cast stream.f to kf1 before building the decoder.
        reader.f = first;
        this.target = new dd_2(stack, reader);
        // False means the constants table is not yet on the stack; initConfig and runSequence test
        // this before pushing it.
        this.flag = false;
    }

    /**
     * Plain wrapper with flag false; same as calling the (Object, boolean) constructor with false.
     */
    public static ImportDelegate wrap(Object value) {
        return new ImportDelegate(value, false);
    }

    /**
     * Wraps a Serializable with flag true, so code reading the flag can tell this case from wrap.
     */
    public static ImportDelegate wrapSerializable(Serializable serializable) {
        return new ImportDelegate(serializable, true);
    }

    /**
     * Rebuilds a web sign-in credential from the intent's byte-array extra: the bytes are
     * unparcelled with p1_2.CREATOR, field k is set to true, and the request is wrapped. The extra
     * must be present; without it request is null and the field write throws NullPointerException.
     */
    public static WebSignInCredential credentialFromIntent(Intent intent) {
        Parcelable.Creator<p1_2> creator = p1_2.CREATOR;
        byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST");
        p1_2 request = (p1_2) (byteArrayExtra == null ? null : ParcelUtil.deserialize(byteArrayExtra, creator));
        request.k = true;
        return WebSignInCredential.ofWebCredential(request);
    }

    /**
     * Tears down the shared receiver: clears the flag, unregisters the target from
     * LocalBroadcastManager only if it is non-null, then drops the reference so a second call
     * skips the unregister step.
     */
    public static void unregister(Context context) {
        ImportDelegate current = ImportDelegate.instance;
        current.flag = false;
        if ((BroadcastReceiver) current.target != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver((BroadcastReceiver) ImportDelegate.instance.target);
        }
        ImportDelegate.instance.target = null;
    }

    /**
     * Widens the short to long and appends its decimal text, so -5 becomes "-5" in the buffer.
     */
    public void appendShort(short s) {
        ((BufferHolder) this.target).appendString(String.valueOf((long) s));
    }

    /**
     * Forwards a submenu opening to the window callback with panel id 108, the same id onCloseMenu
     * reports; returning true marks the event as handled.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        ((ToolbarMenuHost) this.target).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * Writes the string as a quoted JSON literal into the shared char buffer. The fast path copies
     * the whole string after an opening quote and scans it; only if some character needs escaping
     * does the slow path rewrite from that character on.
     */
    public void appendJsonString(String string) {
        string.getClass();
        BufferHolder buffer = (BufferHolder) this.target;
        // Room for the text plus both quotes; "ab" needs 4 slots.
        int needed = string.length() + 2;
        // The array is read only after capacity is ensured, and the slow path re-reads buffer.data
        // after every ensureCapacity, so writes never go to an array fetched before a capacity
        // call.
        buffer.ensureCapacity(buffer.size, needed);
        char[] chars = (char[]) buffer.data;
        int start = buffer.size;
        // first is the index just after the opening quote, where the raw copy of the string
        // begins.
        int first = start + 1;
        chars[start] = '"';
        int length = string.length();
        string.getChars(0, length, chars, first);
        int end = length + first;
        // Scans only the copied region; a character needs escaping when it is below the marker
        // table length and its marker is nonzero, while higher characters are copied as they are.
        for (int position = first; position < end; position++) {
            char ch = chars[position];
            byte[] markers = StringOpsKt.getESCAPE_MARKERS();
            if (ch < markers.length && markers[ch] != 0) {
                // Rewrite the rest of the string with escapes from the first character that needs one
                int stringLength = string.length();
                // index starts at the source-string offset of the first flagged character, since
                // everything before it was already copied correctly. Example: string a"b at buffer
                // size 0 gives first 1, the quote sits at position 2, so index starts at 1 and
                // writing resumes at position 2.
                for (int index = position - first; index < stringLength; index++) {
                    // Two slots cover the longest write outside the marker-1 branch, which
                    // reserves its own length below.
                    buffer.ensureCapacity(position, 2);
                    char current = string.charAt(index);
                    byte[] table = StringOpsKt.getESCAPE_MARKERS();
                    int next;
                    if (current < table.length) {
                        byte marker = table[current];
                        if (marker != 0) {
                            // Marker 1 means the replacement comes from ESCAPE_STRINGS; any other
                            // nonzero marker is the character written after a backslash.
                            if (marker == 1) {
                                String escaped = StringOpsKt.getESCAPE_STRINGS()[current];
                                escaped.getClass();
                                buffer.ensureCapacity(position, escaped.length());
                                char[] data = (char[]) buffer.data;
                                escaped.getChars(0, escaped.length(), data, position);
                                // Position and buffer.size move together during the slow path, so
                                // size always equals the end of what has been written.
                                position = buffer.size = escaped.length() + position;
                                continue;
                            }
                            // Short escape: a backslash followed by the marker character, two
                            // slots in total.
                            char[] data = (char[]) buffer.data;
                            data[position] = '\\';
                            data[position + 1] = (char) marker;
                            position += 2;
                            buffer.size = position;
                            continue;
                        }
                        // Character inside the table with marker 0: copied unchanged.
                        char[] data = (char[]) buffer.data;
                        next = position + 1;
                        data[position] = (char) current;
                    } else {
                        // Character beyond the table: copied unchanged, so non-ASCII text passes
                        // through without escaping.
                        char[] data = (char[]) buffer.data;
                        next = position + 1;
                        data[position] = (char) current;
                    }
                    position = next;
                }
                // After the slow path the closing quote goes right after the escaped text, and the
                // early return skips the fast-path ending.
                buffer.ensureCapacity(position, 1);
                ((char[]) buffer.data)[position] = '"';
                buffer.size = position + 1;
                return;
            }
        }
        // No character needed escaping: the raw copy stands and the closing quote fits in the
        // second reserved slot.
        chars[end] = '"';
        buffer.size = end + 1;
    }

    /**
     * Records system insets into the zm_2 target: the top of the first inset type goes to j, and
     * when flag is set the bottom of the second type goes to h and p is recomputed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets systemBars = windowInsets.getInsets(519);
        Insets gestures = windowInsets.getInsets(32);
        zm_2 data = (zm_2) target;
        // Stored for the target's own layout math; the view's top padding is left untouched.
        data.j = systemBars.top;
        view.getLayoutDirection();
        int bottom = view.getPaddingBottom();
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        view.setPadding(left, view.getPaddingTop(), right, bottom);
        // flag decides whether gesture insets take part; with it false only j is updated.
        boolean applyGestureInsets = this.flag;
        if (applyGestureInsets) {
            data.h = gestures.bottom;
        }
        // p becomes z minus d(), but never less than m. Example: z 900, d() 200, m 750 gives
        // max(700, 750) = 750. Only done when the A reference exists.
        if (applyGestureInsets && data.A != null) {
            int offset = data.d();
            data.p = Math.max(data.z - offset, data.m);
            // In state 4 the referenced view is asked to lay out again; the reference may no
            // longer hold a view, so null is checked first.
            if (data.s == 4) {
                View sheetView = (View) data.A.get();
                if (sheetView != null) {
                    sheetView.requestLayout();
                }
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }

    /**
     * Does nothing; safe to call at any point in the object's life.
     */
    public void clearState() {}

    /**
     * Does nothing, like clearState.
     */
    public void release() {}

    /**
     * Builds a qd1 future over the ia1 target and flag, attaches a pd1 task holding the callable
     * and executor in r, then calls v(); r must be set before v() so v() sees the task.
     */
    public qd1 submitCallable(Executor executor, Callable callable) {
        qd1 future = new qd1((ia1) target, flag, false);
        future.r = new pd1(future, callable, executor);
        future.v();
        return future;
    }

    /**
     * Loads the interpreter's constants table onto the machine stack once. A lb_2 builder maps
     * pc_2 keys to hd_2 values; then each code from -1 down to -82 is looked up in cd_2.a and its
     * value pushed, followed by empty slots up to index 1158, so the stack gains 82 + 1077 = 1159
     * entries.
     */
    public void initConfig() throws ec_2 {
        dd_2 machine = (dd_2) this.target;
        boolean initialized = this.flag;
        // Prefix of the error text raised when a code has no pc_2 entry.
        String message = nc_2.a("");
        // When the table is already loaded the method returns without touching the stack.
        if (!initialized) {
            try {
                if (false) {
                    throw (zc) null;
                }
                // Maps each long code to its pc_2 key; the loop below depends on every code
                // -1..-82 being present.
                HashMap opcodes = cd_2.a;
                lb_2 builder = new lb_2(4);
                // Each entry pairs a pc_2 key with an hd_2 value; numeric entries come from kf1.k
                // with literal longs, the others from hd_2.f over jc_2, kc_2 or mc_2 members.
                builder.f(pc_2.c, hd_2.f(kc_2.s));
                builder.f(pc_2.d, kf1.k(0L));
                builder.f(pc_2.e, kf1.k(1L));
                builder.f(pc_2.f, kf1.k(2L));
                builder.f(pc_2.g, kf1.k(3L));
                builder.f(pc_2.h, kf1.k(4L));
                builder.f(pc_2.i, kf1.k(7L));
                builder.f(pc_2.j, kf1.k(-1L));
                builder.f(pc_2.k, kf1.k(-2L));
                builder.f(pc_2.l, hd_2.f(jc_2.b));
                builder.f(pc_2.m, hd_2.f(jc_2.d));
                builder.f(pc_2.n, hd_2.f(jc_2.j));
                builder.f(pc_2.o, hd_2.f(jc_2.k));
                builder.f(pc_2.p, hd_2.f(jc_2.n));
                builder.f(pc_2.q, hd_2.f(kc_2.n));
                builder.f(pc_2.r, hd_2.f(jc_2.f));
                builder.f(pc_2.s, hd_2.f(jc_2.g));
                builder.f(pc_2.t, hd_2.f(jc_2.h));
                builder.f(pc_2.u, hd_2.f(jc_2.i));
                builder.f(pc_2.v, hd_2.f(kc_2.h));
                builder.f(pc_2.w, hd_2.f(kc_2.j));
                builder.f(pc_2.y, hd_2.f(jc_2.o));
                builder.f(pc_2.z, hd_2.f(jc_2.p));
                builder.f(pc_2.A, hd_2.f(jc_2.s));
                builder.f(pc_2.B, hd_2.f(jc_2.t));
                builder.f(pc_2.C, hd_2.f(jc_2.u));
                builder.f(pc_2.D, hd_2.f(jc_2.v));
                builder.f(pc_2.E, hd_2.f(kc_2.b));
                builder.f(pc_2.F, hd_2.f(kc_2.d));
                builder.f(pc_2.G, hd_2.f(kc_2.e));
                builder.f(pc_2.H, hd_2.f(kc_2.f));
                builder.f(pc_2.I, hd_2.f(kc_2.k));
                builder.f(pc_2.J, hd_2.f(kc_2.l));
                builder.f(pc_2.K, hd_2.f(kc_2.p));
                builder.f(pc_2.L, hd_2.f(kc_2.q));
                builder.f(pc_2.M, hd_2.f(kc_2.u));
                builder.f(pc_2.N, hd_2.f(kc_2.v));
                builder.f(pc_2.O, hd_2.f(mc_2.b));
                builder.f(pc_2.P, hd_2.f(mc_2.d));
                builder.f(pc_2.W, hd_2.f(mc_2.e));
                builder.f(pc_2.Q, hd_2.f(mc_2.j));
                builder.f(pc_2.R, hd_2.f(mc_2.k));
                builder.f(pc_2.S, hd_2.f(mc_2.n));
                builder.f(pc_2.T, hd_2.f(mc_2.q));
                builder.f(pc_2.U, hd_2.f(jc_2.q));
                builder.f(pc_2.V, hd_2.f(mc_2.l));
                builder.f(pc_2.X, hd_2.f(jc_2.l));
                builder.f(pc_2.Y, hd_2.f(mc_2.g));
                builder.f(pc_2.Z, hd_2.f(mc_2.h));
                builder.f(pc_2.x, hd_2.f(kc_2.i));
                builder.f(pc_2.a0, hd_2.f(mc_2.p));
                builder.f(pc_2.b0, hd_2.f(kc_2.m));
                builder.f(pc_2.c0, hd_2.f(mc_2.o));
                builder.f(pc_2.d0, hd_2.f(kc_2.c));
                builder.f(pc_2.e0, hd_2.f(mc_2.c));
                builder.f(pc_2.f0, hd_2.f(jc_2.r));
                builder.f(pc_2.g0, hd_2.f(mc_2.m));
                builder.f(pc_2.h0, hd_2.f(jc_2.e));
                builder.f(pc_2.i0, hd_2.f(mc_2.f));
                builder.f(pc_2.j0, hd_2.f(kc_2.t));
                builder.f(pc_2.k0, hd_2.f(jc_2.c));
                builder.f(pc_2.l0, hd_2.f(mc_2.i));
                builder.f(pc_2.m0, hd_2.f(kc_2.o));
                builder.f(pc_2.n0, hd_2.f(jc_2.m));
                builder.f(pc_2.o0, hd_2.f(kc_2.r));
                builder.f(pc_2.p0, hd_2.f(kc_2.g));
                // Finishes the builder into the lookup table read by the loop.
                jb1 table = builder.p(true);
                // Preload the fixed entries -1..-82, then fill the remaining slots with empty values
                for (long code = -1L; code >= -82L; code += -1L) {
                    pc_2 entry = (pc_2) opcodes.get(code);
                    if (entry == null) {
                        // Presizes the message buffer: the code's decimal length plus 36. For -17
                        // that is 3 + 36 = 39.
                        int capacity = String.valueOf(code).length() + 36;
                        String text = new StringBuilder(capacity).append(message).append(code).toString();
                        throw new Descriptor(text, false);
                    }
                    // Code -1 is pushed first and ends deepest in the stack, so slot order follows
                    // code order.
                    machine.a.push((hd_2) table.get(entry));
                }
                // Fills slots 82 to 1158 with null values, 1077 pushes, so instruction indexes
                // above the table still resolve to a slot.
                for (int i = 82; i < 1159; i++) {
                    machine.a.push(hd_2.a(null));
                }
            } catch (zc error) {
                throw new ec_2(dc_2.d, error);
            }
            // The flag is set only after every push succeeds, so a failure leaves it false and the
            // next call runs the whole load again.
            this.flag = true;
            return;
        }
    }

    /**
     * Runs one program through the machine. It loads the table if needed, validates a header,
     * installs a seeded decoder, seeks to offset 96, pushes two empty slots, then loops: read an
     * opcode, fetch the stack slot it indexes, get that slot's handler and apply it to the
     * machine. An empty Optional means continue; a present one is a trap that unwinds frames. The
     * top stack value at the end, converted by h(), is the result.
     */
    public Object runSequence(Optional optional) throws bc_2, ec_2 {
        dd_2 machine = (dd_2) this.target;
        try {
            if (false) {
                throw (zc) null;
            }
            if (false) {
                throw (wc_2) null;
            }
            // Same table load as initConfig, but the builder is finished with m() and a missing
            // code raises Descriptor with 3.
            if (!this.flag) {
                String message = nc_2.a("");
                try {
                    if (false) {
                        throw (zc) null;
                    }
                    HashMap opcodes = cd_2.a;
                    lb_2 builder = new lb_2(7, false);
                    builder.f(pc_2.c, hd_2.f(kc_2.s));
                    builder.f(pc_2.d, kf1.k(0L));
                    builder.f(pc_2.e, kf1.k(1L));
                    builder.f(pc_2.f, kf1.k(2L));
                    builder.f(pc_2.g, kf1.k(3L));
                    builder.f(pc_2.h, kf1.k(4L));
                    builder.f(pc_2.i, kf1.k(7L));
                    builder.f(pc_2.j, kf1.k(-1L));
                    builder.f(pc_2.k, kf1.k(-2L));
                    builder.f(pc_2.l, hd_2.f(jc_2.b));
                    builder.f(pc_2.m, hd_2.f(jc_2.d));
                    builder.f(pc_2.n, hd_2.f(jc_2.j));
                    builder.f(pc_2.o, hd_2.f(jc_2.k));
                    builder.f(pc_2.p, hd_2.f(jc_2.n));
                    builder.f(pc_2.q, hd_2.f(kc_2.n));
                    builder.f(pc_2.r, hd_2.f(jc_2.f));
                    builder.f(pc_2.s, hd_2.f(jc_2.g));
                    builder.f(pc_2.t, hd_2.f(jc_2.h));
                    builder.f(pc_2.u, hd_2.f(jc_2.i));
                    builder.f(pc_2.v, hd_2.f(kc_2.h));
                    builder.f(pc_2.w, hd_2.f(kc_2.j));
                    builder.f(pc_2.y, hd_2.f(jc_2.o));
                    builder.f(pc_2.z, hd_2.f(jc_2.p));
                    builder.f(pc_2.A, hd_2.f(jc_2.s));
                    builder.f(pc_2.B, hd_2.f(jc_2.t));
                    builder.f(pc_2.C, hd_2.f(jc_2.u));
                    builder.f(pc_2.D, hd_2.f(jc_2.v));
                    builder.f(pc_2.E, hd_2.f(kc_2.b));
                    builder.f(pc_2.F, hd_2.f(kc_2.d));
                    builder.f(pc_2.G, hd_2.f(kc_2.e));
                    builder.f(pc_2.H, hd_2.f(kc_2.f));
                    builder.f(pc_2.I, hd_2.f(kc_2.k));
                    builder.f(pc_2.J, hd_2.f(kc_2.l));
                    builder.f(pc_2.K, hd_2.f(kc_2.p));
                    builder.f(pc_2.L, hd_2.f(kc_2.q));
                    builder.f(pc_2.M, hd_2.f(kc_2.u));
                    builder.f(pc_2.N, hd_2.f(kc_2.v));
                    builder.f(pc_2.O, hd_2.f(mc_2.b));
                    builder.f(pc_2.P, hd_2.f(mc_2.d));
                    builder.f(pc_2.W, hd_2.f(mc_2.e));
                    builder.f(pc_2.Q, hd_2.f(mc_2.j));
                    builder.f(pc_2.R, hd_2.f(mc_2.k));
                    builder.f(pc_2.S, hd_2.f(mc_2.n));
                    builder.f(pc_2.T, hd_2.f(mc_2.q));
                    builder.f(pc_2.U, hd_2.f(jc_2.q));
                    builder.f(pc_2.V, hd_2.f(mc_2.l));
                    builder.f(pc_2.X, hd_2.f(jc_2.l));
                    builder.f(pc_2.Y, hd_2.f(mc_2.g));
                    builder.f(pc_2.Z, hd_2.f(mc_2.h));
                    builder.f(pc_2.x, hd_2.f(kc_2.i));
                    builder.f(pc_2.a0, hd_2.f(mc_2.p));
                    builder.f(pc_2.b0, hd_2.f(kc_2.m));
                    builder.f(pc_2.c0, hd_2.f(mc_2.o));
                    builder.f(pc_2.d0, hd_2.f(kc_2.c));
                    builder.f(pc_2.e0, hd_2.f(mc_2.c));
                    builder.f(pc_2.f0, hd_2.f(jc_2.r));
                    builder.f(pc_2.g0, hd_2.f(mc_2.m));
                    builder.f(pc_2.h0, hd_2.f(jc_2.e));
                    builder.f(pc_2.i0, hd_2.f(mc_2.f));
                    builder.f(pc_2.j0, hd_2.f(kc_2.t));
                    builder.f(pc_2.k0, hd_2.f(jc_2.c));
                    builder.f(pc_2.l0, hd_2.f(mc_2.i));
                    builder.f(pc_2.m0, hd_2.f(kc_2.o));
                    builder.f(pc_2.n0, hd_2.f(jc_2.m));
                    builder.f(pc_2.o0, hd_2.f(kc_2.r));
                    builder.f(pc_2.p0, hd_2.f(kc_2.g));
                    jb1 table = builder.m();
                    for (long code = -1L; code >= -82L; code += -1L) {
                        pc_2 entry = (pc_2) opcodes.get(code);
                        if (entry == null) {
                            int capacity = String.valueOf(code).length() + 36;
                            String text = new StringBuilder(capacity).append(message).append(code).toString();
                            throw new Descriptor(text, 3);
                        }
                        machine.a.push((hd_2) table.get(entry));
                    }
                    for (int i = 82; i < 1159; i++) {
                        machine.a.push(hd_2.a(null));
                    }
                } catch (zc error) {
                    throw new ec_2(dc_2.d, error);
                }
                this.flag = true;
            }
            // reader and stream are the same machine.c object; both names are used below.
            tc_2 reader = machine.c;
            tc_2 stream;
            try {
                if (false) {
                    throw (rc_2) null;
                }
                if (false) {
                    throw (sc_2) null;
                }
                stream = machine.c;
                // Rewinds to offset 0 so the header is read from the start; a seek failure is
                // treated as impossible and raised as AssertionError.
                reader.a(0L);
            } catch (rc_2 | sc_2 e) {
                String text = nc_2.a("");
                throw new AssertionError(text, e);
            }
            // The header is read through this kf1; the seeded decoder replaces it once the header
            // checks pass.
            reader.e = new kf1(20);
            String magicMessage = nc_2.a("");
            String versionMessage = nc_2.a("");
            int header;
            try {
                // First int holds both the 16-bit magic value and the 16-bit version.
                header = stream.f();
            } catch (sc_2 e) {
                String text = nc_2.a("");
                throw new bc_2(text, e);
            }
            // Header: low half is the magic value, high half the format version
            int magic = (header & 0xffff) << 16 >> 16;
            // Shifting left then right by 16 sign-extends each half. Example: header 0x0005FFFF
            // gives magic -1 and version 5.
            int version = (header >> 16 & 0xffff) << 16 >> 16;
            // The magic must equal one fixed constant; otherwise bc_2 reports the value read,
            // formatted as a short.
            if (magic != -14426) {
                String text = magicMessage.concat(String.format(nc_2.a(""), Short.valueOf((short) magic)));
                throw new bc_2(text);
            }
            // Only format version 5 is accepted.
            if (version != 5) {
                String text = versionMessage.concat(String.format(nc_2.a(""), Short.valueOf((short) version)));
                throw new bc_2(text);
            }
            String signatureMessage = nc_2.a("");
            int signature;
            try {
                // Second int must match a fixed signature constant before any instruction is read.
                signature = stream.f();
            } catch (sc_2 e) {
                String text = nc_2.a("");
                throw new bc_2(text, e);
            }
            if (signature != 1182321202) {
                String text = signatureMessage.concat(String.format(nc_2.a(""), Integer.valueOf(signature)));
                throw new bc_2(text);
            }
            try {
                // Third int seeds an ic_2 decoder over table ac_2.a; the decoder, wrapped in lb_2,
                // replaces stream.e. factory is only checked for null here.
                int[] seeds = {stream.f()};
                int[] table = ac_2.a;
                kf1 factory = (kf1) stream.f;
                int seed = seeds[0];
                factory.getClass();
                ic_2 decoder = new ic_2(seed, table);
                stream.e = new lb_2(decoder);
            } catch (sc_2 e) {
                throw new ec_2(dc_2.g, e);
            }
            try {
                if (false) {
                    throw (rc_2) null;
                }
                if (false) {
                    throw (sc_2) null;
                }
                // Instructions start at offset 96 in this variant; runSequenceWithDelay seeks to a
                // caller-given offset instead.
                stream.a(96L);
            } catch (rc_2 | sc_2 e) {
                String text = nc_2.a("");
                throw new AssertionError(text, e);
            }
            eb1 allowed = gc_2.a;
            Optional.empty();
            optional.isPresent();
            // Two empty slots are pushed; at the end the top one, pushed second, is popped as the
            // result and the other is discarded.
            hd_2 argument = hd_2.a(null);
            InspectResult stack = machine.a;
            stack.push(argument);
            stack.push(hd_2.a(null));
            ho0 frames = machine.b;
            // Opens the outermost frame at the current stack depth; the loop runs until every
            // frame is gone.
            frames.c(0L, 0L, stack.depth);
            while (!((ArrayDeque) frames.d).isEmpty()) {
                tc_2 current = machine.c;
                // The position is taken before the opcode is read, so errors report where the
                // failing instruction began.
                long position = current.c();
                Object outcome;
                evaluate: {
                    cc_2 failure;
                    fail: {
                        long opcode;
                        try {
                            // A failed opcode read becomes trap cc_2.x instead of an exception.
                            opcode = current.e();
                        } catch (sc_2 e) {
                            failure = cc_2.x;
                            break fail;
                        }
                        hd_2 instruction;
                        try {
                            if (false) {
                                throw (yc_2) null;
                            }
                            // The opcode is an index into the stack, so table entries and pushed
                            // values both serve as instructions.
                            instruction = machine.a.peekAt(opcode);
                        } catch (yc_2 e) {
                            failure = cc_2.e;
                            break fail;
                        }
                        Function handler;
                        try {
                            if (false) {
                                throw (fd_2) null;
                            }
                            // A slot without a usable handler becomes trap cc_2.f.
                            handler = instruction.p();
                        } catch (fd_2 e) {
                            failure = cc_2.f;
                            break fail;
                        }
                        try {
                            outcome = handler.apply(machine);
                            break evaluate;
                        } catch (Throwable e) {
                            // Any Throwable from a handler becomes trap cc_2.y, so handler
                            // failures never escape directly.
                            failure = cc_2.y;
                        }
                    }
                    // Every failure path above lands here; a successful handler skips this and
                    // supplies its own Optional.
                    outcome = Optional.of(failure);
                }
                Optional status = (Optional) outcome;
                if (status.isPresent()) {
                    // Only traps listed in gc_2.a can be unwound; any other trap ends the run with
                    // the trap and its position.
                    if (!gc_2.a.contains(status.get())) {
                        throw new ec_2(dc_2.j, (cc_2) status.get(), position);
                    }
                    Object pending = status.get();
                    long resumePosition = machine.c.c();
                    long frameState;
                    // Pops frames until one with state 2 is popped. Running out of frames or a
                    // cc_2.z result rethrows the pending trap; any other result from machine.a()
                    // is thrown in its place.
                    do {
                        try {
                            if (false) {
                                throw (xc_2) null;
                            }
                            frameState = machine.b.j().c;
                        } catch (xc_2 e) {
                            throw new ec_2(dc_2.j, (cc_2) pending, resumePosition);
                        }
                        Optional next = machine.a();
                        if (next.isPresent() && next.get() == cc_2.z) {
                            throw new ec_2(dc_2.j, (cc_2) pending, resumePosition);
                        }
                        if (next.isPresent()) {
                            throw new ec_2(dc_2.j, (cc_2) next.get(), resumePosition);
                        }
                    } while (frameState != 2L);
                }
            }
            try {
                if (false) {
                    throw (yc_2) null;
                }
                if (false) {
                    throw (fd_2) null;
                }
                InspectResult results = machine.a;
                // Pops the result slot, then the argument slot beneath it, leaving the stack as it
                // was before the run.
                hd_2 result = results.pop();
                results.pop();
                return result.h();
            } catch (yc_2 e) {
                throw new ec_2(dc_2.h, e);
            } catch (fd_2 e) {
                throw new ec_2(dc_2.i, e);
            }
        } catch (zc e) {
            throw new ec_2(dc_2.e, e);
        } catch (wc_2 e) {
            throw new ec_2(dc_2.f, e);
        }
    }

    /**
     * Variant of runSequence that loads the table through initConfig, reads its header through a
     * kf1 built with false, seeks to the caller's start offset and pushes the caller's argument.
     * Its loop steps until a trap occurs, unwinds, then resumes.
     */
    public Object runSequenceWithDelay(long start, Optional optional) throws bc_2, ec_2 {
        dd_2 machine = (dd_2) this.target;
        ho0 frames;
        try {
            if (false) {
                throw (zc) null;
            }
            if (false) {
                throw (wc_2) null;
            }
            if (!this.flag) {
                // Shares the table load with initConfig, so flag is set there on success.
                initConfig();
            }
            tc_2 reader = machine.c;
            tc_2 stream;
            try {
                if (false) {
                    throw (rc_2) null;
                }
                if (false) {
                    throw (sc_2) null;
                }
                stream = machine.c;
                // Rewinds to offset 0 before the header, exactly as runSequence does.
                reader.a(0L);
            } catch (rc_2 | sc_2 e) {
                String text = nc_2.a("");
                throw new AssertionError(text, e);
            }
            reader.e = new kf1(false);
            int header;
            try {
                header = stream.f();
            } catch (sc_2 e) {
                String text = nc_2.a("");
                throw new bc_2(text, (Throwable) e);
            }
            int magic = (header & 0xffff) << 16 >> 16;
            int version = (header >> 16 & 0xffff) << 16 >> 16;
            // Same magic and version checks as runSequence; here bc_2 is built with a second
            // argument of 0.
            if (magic != -14426) {
                Object[] args = {(short) magic};
                String detail = String.format(nc_2.a(""), args);
                String text = nc_2.a("").concat(detail);
                throw new bc_2(text, 0);
            }
            if (version != 5) {
                Object[] args = {(short) version};
                String detail = String.format(nc_2.a(""), args);
                String text = nc_2.a("").concat(detail);
                throw new bc_2(text, 0);
            }
            int[] keys = {};
            int key0 = keys[0];
            int key1 = keys[1];
            int key2 = keys[2];
            int key3 = keys[3];
            int key4 = keys[4];
            int key5 = keys[5];
            int key6 = keys[6];
            int key7 = keys[7];
            int combined = AddonCodes.combine(key1 & ~key0 | key2, key0 & key3 | key4, key5, key6);
            int expected = key7 % 30245415 ^ combined;
            int signature;
            try {
                signature = stream.f();
            } catch (sc_2 e) {
                String text = nc_2.a("");
                throw new bc_2(text, (Throwable) e);
            }
            if (signature != expected) {
                Object[] args = {signature};
                String detail = String.format(nc_2.a(""), args);
                String text = nc_2.a("").concat(detail);
                throw new bc_2(text, 0);
            }
            try {
                int[] seeds = {stream.f()};
                int[] table = ac_2.a;
                kf1 factory = (kf1) stream.f;
                int seed = seeds[0];
                factory.getClass();
                ic_2 decoder = new ic_2(seed, table);
                stream.e = new lb_2(decoder);
            } catch (sc_2 e) {
                throw new ec_2(dc_2.g, e);
            }
            try {
                if (false) {
                    throw (rc_2) null;
                }
                if (false) {
                    throw (sc_2) null;
                }
                // Instructions start at the caller's offset rather than the fixed 96.
                stream.a(start);
            } catch (rc_2 | sc_2 e) {
                String text = nc_2.a("");
                throw new AssertionError(text, e);
            }
            eb1 allowed = gc_2.a;
            Optional.empty();
            Object argument;
            // With no argument an empty value is used; other values pass through hd_2.g unless
            // they already are hd_2.
            if (!optional.isPresent()) {
                argument = hd_2.a(null);
            } else {
                argument = optional.get();
            }
            hd_2 value = argument instanceof hd_2 ? (hd_2) argument : hd_2.g(argument);
            InspectResult stack = machine.a;
            stack.push(value);
            stack.push(hd_2.a(null));
            frames = machine.b;
            frames.c(0L, 0L, stack.depth);
        } catch (zc e) {
            throw new ec_2(dc_2.e, e);
        } catch (wc_2 e) {
            throw new ec_2(dc_2.f, e);
        }
        // Each pass runs instructions until a trap, then unwinds; it leaves only by returning the
        // result or throwing.
        while (true) {
            Object pending;
            try {
                if (false) {
                    throw (zc) null;
                }
                if (false) {
                    throw (wc_2) null;
                }
                long position;
                Optional status;
                do {
                    // No frames left: the program has finished, so the result slot is popped and
                    // returned.
                    if (((ArrayDeque) frames.d).isEmpty()) {
                        try {
                            if (false) {
                                throw (yc_2) null;
                            }
                            if (false) {
                                throw (fd_2) null;
                            }
                            InspectResult results = machine.a;
                            hd_2 result = results.pop();
                            results.pop();
                            return result.h();
                        } catch (yc_2 e) {
                            throw new ec_2(dc_2.h, e);
                        } catch (fd_2 e) {
                            throw new ec_2(dc_2.i, e);
                        }
                    }
                    tc_2 current = machine.c;
                    position = current.c();
                    Object outcome;
                    evaluate: {
                        cc_2 failure;
                        fail: {
                            long opcode;
                            try {
                                opcode = current.e();
                            } catch (sc_2 e) {
                                failure = cc_2.x;
                                break fail;
                            }
                            hd_2 instruction;
                            try {
                                if (false) {
                                    throw (yc_2) null;
                                }
                                instruction = machine.a.peekAt(opcode);
                            } catch (yc_2 e) {
                                failure = cc_2.e;
                                break fail;
                            }
                            Function handler;
                            try {
                                if (false) {
                                    throw (fd_2) null;
                                }
                                handler = instruction.p();
                            } catch (fd_2 e) {
                                failure = cc_2.f;
                                break fail;
                            }
                            try {
                                outcome = handler.apply(machine);
                                break evaluate;
                            } catch (Throwable e) {
                                failure = cc_2.y;
                            }
                        }
                        outcome = Optional.of(failure);
                    }
                    status = (Optional) outcome;
                } while (!status.isPresent());
                // Traps outside gc_2.a are fatal and report the position of the instruction that
                // raised them.
                if (!gc_2.a.contains(status.get())) {
                    throw new ec_2(dc_2.j, (cc_2) status.get(), position);
                }
                pending = status.get();
            } catch (zc e) {
                throw new ec_2(dc_2.e, e);
            } catch (wc_2 e) {
                throw new ec_2(dc_2.f, e);
            }
            long[] masks = {};
            long mask0 = masks[0];
            long mask1 = masks[1];
            long mask2 = masks[2];
            long mask3 = masks[3];
            long mask4 = masks[4];
            long mask5 = masks[5];
            long mask6 = masks[6];
            long mask7 = masks[7];
            long mixed = (~mask0 & mask1 | mask2) + (mask0 & mask3 | mask4) - mask5 + mask6;
            long remainder = mask7 % 988992210L;
            try {
                if (false) {
                    throw (zc) null;
                }
                if (false) {
                    throw (wc_2) null;
                }
                // Unwinding mirrors runSequence: frames are popped until the stop state is
                // reached, and failures rethrow the pending trap or the new one.
                long resumePosition = machine.c.c();
                long frameState;
                do {
                    try {
                        if (false) {
                            throw (xc_2) null;
                        }
                        frameState = machine.b.j().c;
                    } catch (xc_2 e) {
                        throw new ec_2(dc_2.j, (cc_2) pending, resumePosition);
                    }
                    Optional next = machine.a();
                    if (next.isPresent() && next.get() == cc_2.z) {
                        throw new ec_2(dc_2.j, (cc_2) pending, resumePosition);
                    }
                    if (next.isPresent()) {
                        throw new ec_2(dc_2.j, (cc_2) next.get(), resumePosition);
                    }
                } while (frameState != (mixed ^ remainder));
            } catch (zc e) {
                throw new ec_2(dc_2.e, e);
            } catch (wc_2 e) {
                throw new ec_2(dc_2.f, e);
            }
        }
    }

    /**
     * Builds the entry view through b_2.p over the wrapped map and returns that ValueMap's
     * entries.
     */
    @Override
    public Set entries() {
        return ((ValueMap) android.support.v4.media.session.b_2.p((ChunkData) this.target)).entries();
    }

    /**
     * Builds a comma-separated list in the target StringBuilder; a true flag marks the next value
     * as first. Example: flag true, visits 3 then 4, gives "3, 4".
     */
    @Override
    public void visitInt(VisitSource source, int value) {
        StringBuilder builder = (StringBuilder) this.target;
        if (this.flag) {
            this.flag = false;
        } else {
            builder.append(", ");
        }
        builder.append(value);
    }

    /**
     * For the ChunkData wrapper this mirrors the wrapped map's setting, copied when the wrapper
     * was built.
     */
    @Override
    public boolean isCaseInsensitive() {
        return this.flag;
    }

    /**
     * Clears the wrapped map directly; stored keys are encoded, so nothing needs decoding here.
     */
    @Override
    public void clear() {
        ((ChunkData) this.target).clear();
    }

    @Override
    public boolean contains(String str) {
        str.getClass();
        // The key is encoded the same way appendAll encodes keys, so a raw name finds its stored
        // encoded form.
        return ((ChunkData) this.target).contains(UrlCodec.encode(str, false));
    }

    /**
     * Only logs the exception; the import screen is not finished here.
     */
    @Override
    public void onError(Exception e) {
        AppSingleton.telemetry.logException(e);
    }

    /**
     * Handles an invalid world archive: logs the reason, maps the reason's ordinal to a message,
     * shows an error toast and ends the import. Ordinals 0 to 6 each have their own message, any
     * other falls back to a generic one; ordinal 5, for example, shows the multiple-worlds
     * message.
     */
    @Override
    public void onResult(AppCompatActivity activity, int reason) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", AppendHelper.errorReason(reason));
        AppSingleton.telemetry.logEvent(bundle, "invalid_mcworld_file_selected");
        int message;
        switch (AddonStatusMapper.ordinal(reason)) {
            case 0:
                message = R.string.mcworld_corrupt_archive;
                break;
            case 1:
                message = R.string.mcworld_missing_level_dat;
                break;
            case 2:
                message = R.string.mcworld_invalid_level_dat;
                break;
            case 3:
                message = R.string.mcworld_missing_database;
                break;
            case 4:
                message = R.string.mcworld_invalid_database;
                break;
            case 5:
                message = R.string.mcworld_multiple_worlds;
                break;
            case 6:
                message = R.string.mcworld_nesting_too_deep;
                break;
            default:
                message = R.string.this_is_not_a_mcworld_file;
                break;
        }
        ToastFactory.makeErrorToast(0, activity, activity.getString(message)).show();
        ((ImportWorldActivity) this.target).onImportFinished();
    }

    /**
     * Closes the menu panel once; flag is set during the close so a nested call arriving meanwhile
     * returns at once.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ToolbarMenuHost host = (ToolbarMenuHost) this.target;
        if (this.flag) {
            return;
        }
        this.flag = true;
        // Popups are dismissed before the panel-closed callback, and the flag is cleared only
        // after both steps.
        host.decor.dismissPopupMenus();
        host.windowCallback.onPanelClosed(108, menu);
        this.flag = false;
    }

    /**
     * Failed import: the event carries the failure's key, the toast its message resource, and the
     * import screen is finished.
     */
    @Override
    public void onStartWith(AppCompatActivity activity, WorldReadFailure failure) {
        Bundle bundle = androidx.fragment.app.p1_2.a("result", "failed");
        bundle.putString("reason", failure.key);
        AppSingleton.telemetry.logEvent(bundle, "mcworld_import_result");
        ToastFactory.makeErrorToast(1, activity, activity.getString(failure.messageResId)).show();
        ImportWorldActivity importActivity = (ImportWorldActivity) this.target;
        importActivity.onImportFinished();
    }

    /**
     * Offers to recover a world from its database alone. The event is logged first; the dialog is
     * built only while the activity is alive. The recover button passes the uri on to
     * DialogActionListener with code 1, and the cancel button uses DialogActionHandler with code
     * 4.
     */
    @Override
    public void onFilePicked(Uri uri, String worldName) {
        Bundle bundle = androidx.fragment.app.p1_2.a("reason", "database_only");
        AppSingleton.telemetry.logEvent(bundle, "mcworld_import_recovery_offered");
        ImportWorldActivity importActivity = (ImportWorldActivity) this.target;
        if (!importActivity.isFinishing() && !importActivity.isDestroyed()) {
            WorldDialogBuilder builder = new WorldDialogBuilder(importActivity);
            builder.setTitle(R.string.mcworld_database_only_title);
            String message = importActivity.getString(R.string.mcworld_database_only_message, worldName);
            builder.setMessage(message);
            builder.setNegativeButton(R.string.cancel,
                    new com.velvovik.adapters.exchange.rendering.mraid.methods.DialogActionHandler(importActivity, 4))
                    .setPositiveButton(R.string.recover_world,
                    new DialogActionListener(1, importActivity, uri)).show();
        }
    }

    /**
     * I/O failure during import: logged as io_error, a generic error toast is shown, and the
     * import screen is finished.
     */
    @Override
    public void onStart(AppCompatActivity activity) {
        Bundle bundle = androidx.fragment.app.p1_2.a("result", "io_error");
        AppSingleton.telemetry.logEvent(bundle, "mcworld_import_result");
        ToastFactory.makeErrorToast(0, activity, activity.getString(R.string.error)).show();
        ImportWorldActivity importActivity = (ImportWorldActivity) this.target;
        importActivity.onImportFinished();
    }

    /**
     * Answers from the wrapped map; encoding has no effect on emptiness.
     */
    @Override
    public boolean isEmpty() {
        return ((ChunkData) this.target).isEmpty();
    }

    /**
     * Successful import: a milestone and a result event are logged, the event records the flag as
     * whether only the database was recovered, a success toast is shown and the import screen is
     * finished.
     */
    @Override
    public void onStop(AppCompatActivity activity) {
        AppTelemetry telemetry = AppSingleton.telemetry;
        telemetry.logMilestone("DoneImportingWorldIntoApp");
        Bundle bundle = new Bundle();
        bundle.putString("result", "success");
        bundle.putString("recovered_database_only", String.valueOf(this.flag));
        telemetry.logEvent(bundle, "mcworld_import_result");
        ToastFactory.makeSuccessToast(0, activity, activity.getString(R.string.done)).show();
        ImportWorldActivity importActivity = (ImportWorldActivity) this.target;
        importActivity.onImportFinished();
    }

    /**
     * Encodes the key with false and each value with true before appending, so stored data stays
     * encoded. Null key, iterable or value throws at getClass before anything is appended.
     */
    @Override
    public void appendAll(String str, Iterable iterable) {
        str.getClass();
        iterable.getClass();
        ValueMapBuilder builder = (ChunkData) this.target;
        String key = UrlCodec.encode(str, false);
        // Presizes the list to the iterable's size when known, otherwise to 10.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String value : (Iterable<String>) iterable) {
            value.getClass();
            list.add(UrlCodec.encode(value, true));
        }
        builder.appendAll(key, list);
    }

    /**
     * Looks up by encoded key and decodes each stored value; returns null when the key is absent,
     * not an empty list.
     */
    @Override
    public List getAll(String str) {
        str.getClass();
        List values = ((ChunkData) this.target).getAll(UrlCodec.encode(str, false));
        if (values != null) {
            Iterable iterable = (Iterable) values;
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String value : (Iterable<String>) iterable) {
                list.add(UrlCodec.decode(0, 0, 11, value));
            }
            return list;
        }
        return null;
    }

    /**
     * Deletes each directory after its contents are visited, except the root and directories
     * inside the version directory. Leaving the version directory clears flag. File.delete fails
     * on directories that still hold files, so those remain.
     */
    @Override
    public void postVisitDirectory(File file) {
        BitmapPool storage = (BitmapPool) this.target;
        if (!((File) storage.rootDirectory).equals(file) && !this.flag) {
            file.delete();
        }
        if (this.flag && file.equals((File) storage.versionDirectory)) {
            this.flag = false;
        }
    }

    /**
     * Outside the version directory every file is deleted. Inside it, files without info are
     * deleted, .cnt files are kept, and .tmp files are kept only while recent. Example: a .tmp
     * modified 10 minutes ago stays; one modified 45 minutes ago is deleted.
     */
    @Override
    public void visitFile(File file) {
        if (this.flag) {
            BitmapPool storage = (BitmapPool) this.target;
            sb0 info = BitmapPool.fileInfoFor(storage, file);
            if (info != null) {
                String type = info.d;
                if (type != ".tmp") {
                    // Any recognized type other than .tmp must be .cnt; another type makes
                    // checkState throw IllegalStateException.
                    Preconditions.checkState(type == ".cnt");
                    return;
                }
                long lastModified = file.lastModified();
                ((SystemClock) storage.clock).getClass();
                // Temporary files younger than 30 minutes may still be in use
                if (lastModified > System.currentTimeMillis() - 1800000L) {
                    return;
                }
            }
        }
        file.delete();
    }

    /**
     * Decodes every stored name and returns them as a set, so names that decode alike collapse
     * into one entry.
     */
    @Override
    public Set names() {
        Iterable iterable = (Iterable) ((ChunkData) this.target).names();
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String name : (Iterable<String>) iterable) {
            list.add(UrlCodec.decode(0, 0, 15, name));
        }
        return CollectionsKt.toSet(list);
    }

    /**
     * Entering the version directory sets flag, which protects its files in visitFile and its
     * subdirectories in postVisitDirectory.
     */
    @Override
    public void preVisitDirectory(File file) {
        if (!this.flag && file.equals((File) ((BitmapPool) this.target).versionDirectory)) {
            this.flag = true;
        }
    }

    /**
     * Adds each new world whose folder name and source are not already in the target list, sorts
     * the list in reverse natural order, and sets flag when the list is non-empty. Example:
     * existing [A local], new [A local, B local] adds only B. An empty input returns before
     * sorting or touching flag.
     */
    public void mergeWorlds(ArrayList list) {
        ArrayList existingList = (ArrayList) this.target;
        if (list.isEmpty()) {
            return;
        }
        nextWorld:
        for (WorldEntry newWorld : (ArrayList<WorldEntry>) list) {
            for (WorldEntry existingWorld : (ArrayList<WorldEntry>) existingList) {
                if (existingWorld.folderName.equals(newWorld.folderName) && existingWorld.getSource() == newWorld.getSource()) {
                    continue nextWorld;
                }
            }
            existingList.add(newWorld);
        }
        Collections.sort(existingList, Collections.reverseOrder());
        this.flag = !existingList.isEmpty();
    }

    /**
     * Reports the flag; isRtl also uses it as its fallback answer.
     */
    public boolean isRecoveryPending() {
        return this.flag;
    }

    public void markRecoveryPending() {
        this.flag = true;
    }

    /**
     * Decides direction from the first strong character among the first count characters. Types 1,
     * 2, 16 and 17 mean right-to-left and return true; 0, 14 and 15 mean left-to-right and return
     * false. Other types keep scanning. Example: "abc" returns false at 'a'; "123" has no strong
     * character, so the flag decides.
     */
    public boolean isRtl(CharSequence text, int count) {
        // Valid only for non-null text and 0 <= count <= text length; otherwise invalidArguments
        // is called and false returned.
        if (text != null && count >= 0 && text.length() - count >= 0) {
            DirectionAlgorithm algorithm = (DirectionAlgorithm) this.target;
            // Without an algorithm object no scan happens and the flag is the answer.
            if (algorithm == null) {
                return isRecoveryPending();
            }
            algorithm.getClass();
            // 0 = right-to-left found, 1 = left-to-right found, 2 = undecided
            int state = 2;
            for (int index = 0; index < count && state == 2; index++) {
                byte directionality = Character.getDirectionality(text.charAt(index));
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        state = 0;
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            state = 0;
                            continue;
                        default:
                            state = 2;
                            continue;
                    }
                }
                state = 1;
            }
            // Undecided after the scan: fall back to the flag.
            if (state != 0) {
                if (state != 1) {
                    return isRecoveryPending();
                }
                return false;
            }
            return true;
        }
        FileErrors.invalidArguments();
        return false;
    }

    public void clearRecoveryPending() {
        this.flag = false;
    }

    public void reset() {
        this.flag = false;
    }

    /**
     * Widens the byte to long and appends its decimal text, so -1 becomes "-1".
     */
    public void appendByte(byte b) {
        ((BufferHolder) this.target).appendString(String.valueOf((long) b));
    }

    /**
     * Reserves one slot, then writes at the current size and advances it by one.
     */
    public void appendChar(char ch) {
        BufferHolder buffer = (BufferHolder) this.target;
        buffer.ensureCapacity(buffer.size, 1);
        ((char[]) buffer.data)[buffer.size++] = ch;
    }

    /**
     * Appends decimal text, as for shorts and bytes.
     */
    public void appendInt(int i) {
        ((BufferHolder) this.target).appendString(String.valueOf((long) i));
    }

    public void appendLong(long l) {
        ((BufferHolder) this.target).appendString(String.valueOf(l));
    }

    /**
     * Null strings throw at getClass before the buffer is touched.
     */
    public void appendString(String str) {
        str.getClass();
        ((BufferHolder) this.target).appendString(str);
    }

    /**
     * Reports offline signals from the given database. With flag set it only deletes the database
     * file and returns. Otherwise it decodes every stored record, builds a report from them and
     * the counters, saves the latest success time, hands the report and version data to the
     * logger, logs event 10004, then empties the records and resets three counters.
     */
    @Override
    public Object zza(Object value) {
        hu0 uploader = (hu0) this.target;
        boolean clearOnly = this.flag;
        SQLiteDatabase database = (SQLiteDatabase) value;
        if (clearOnly) {
            ((Context) uploader.d).deleteDatabase("OfflineUpload.db");
            return null;
        }
        ArrayList list = new ArrayList<>();
        Cursor cursor = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null,
                null, null, null);
        // Records that fail to decode are logged and skipped, so one bad blob does not stop the
        // report.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                list.add(zj_2.O(blob));
            } catch (ts1 e) {
                int zza = zze.zza;
                zzo.zzf("Unable to deserialize proto from offline signals database:");
                zzo.zzf(e.getMessage());
            }
        }
        cursor.close();
        Context context = (Context) uploader.d;
        fs1 builder = ck_2.z();
        String packageName = context.getPackageName();
        builder.c();
        ((ck_2) builder.d).E(packageName);
        String model = Build.MODEL;
        builder.c();
        ((ck_2) builder.d).F();
        // Counters at statistic indexes 0, 1 and 3 are read into the report before they are reset
        // at the end.
        int failedRequests = ci1.C(database, 0);
        builder.c();
        ((ck_2) builder.d).B(failedRequests);
        builder.c();
        ((ck_2) builder.d).A(list);
        int totalRequests = ci1.C(database, 1);
        builder.c();
        ((ck_2) builder.d).C(totalRequests);
        int completedRequests = ci1.C(database, 3);
        builder.c();
        ((ck_2) builder.d).H(completedRequests);
        ((WallClock) zzt.zzk()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        builder.c();
        ((ck_2) builder.d).D(currentTimeMillis);
        Cursor statistics = ci1.S(database, 2);
        long lastRequestTime;
        // With no row for statistic 2 the last request time is reported as 0.
        if (statistics.getCount() > 0) {
            statistics.moveToNext();
            lastRequestTime = statistics.getLong(statistics.getColumnIndexOrThrow("value"));
        } else {
            lastRequestTime = 0L;
        }
        statistics.close();
        builder.c();
        ((ck_2) builder.d).G(lastRequestTime);
        ck_2 report = (ck_2) builder.e();
        int size = list.size();
        long latestSuccess = 0L;
        // Keeps the largest time among successful records. Example: times 100 (true), 250 (false),
        // 180 (true) give 180.
        for (int i = 0; i < size; i++) {
            zj_2 signal = (zj_2) list.get(i);
            if (signal.N() == nl_2.ENUM_TRUE && signal.M() > latestSuccess) {
                latestSuccess = signal.M();
            }
        }
        // Updated only when some record succeeded, so a 0 never replaces a stored time.
        if (latestSuccess != 0L) {
            ContentValues values = new ContentValues();
            values.put("value", Long.valueOf(latestSuccess));
            database.update("offline_signal_statistics", values, "statistic_name = 'last_successful_request_time'",
                    null);
        }
        rj_2 logger = (rj_2) uploader.e;
        // Changes are made under the logger's lock and only while it is enabled; a
        // NullPointerException is reported rather than thrown.
        synchronized (logger) {
            if (logger.c) {
                try {
                    fs1 event = logger.b;
                    event.c();
                    ((pl_2) event.d).H(report);
                } catch (NullPointerException e) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", e);
                }
            }
        }
        VersionInfoParcel versionInfo = (VersionInfoParcel) uploader.f;
        fs1 versionBuilder = jk_2.A();
        int buddyApkVersion = versionInfo.buddyApkVersion;
        versionBuilder.c();
        ((jk_2) versionBuilder.d).B(buddyApkVersion);
        int clientJarVersion = versionInfo.clientJarVersion;
        versionBuilder.c();
        ((jk_2) versionBuilder.d).C(clientJarVersion);
        // A client jar is recorded as 0 and anything else as 2.
        int clientJarFlag = !versionInfo.isClientJar ? 2 : 0;
        versionBuilder.c();
        ((jk_2) versionBuilder.d).z(clientJarFlag);
        jk_2 version = (jk_2) versionBuilder.e();
        synchronized (logger) {
            if (logger.c) {
                try {
                    fs1 event = logger.b;
                    fs1 details = (kl_2) ((pl_2) event.d).z().q();
                    details.c();
                    ((ll_2) details.d).B(version);
                    event.c();
                    ((pl_2) event.d).F((ll_2) details.e());
                } catch (NullPointerException e) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", e);
                }
            }
        }
        // Logged only after both changes above, so the event carries the report and the version
        // data.
        logger.b(10004);
        // Records and counters are cleared after logging, so the next report starts empty.
        database.delete("offline_signal_contents", null, null);
        ci1.W(database, "failed_requests");
        ci1.W(database, "total_requests");
        ci1.W(database, "completed_requests");
        return null;
    }

    /**
     * Turns a signals bundle into a task unless signals.c.zzx() is true. Ad types are read from a
     * list or string array, non-strings dropped, and mapped to formats. The network state is
     * looked up with a default. Counters and the network type feed the wj_2 builder, then the task
     * is bound as a future.
     */
    @Override
    public void zzb(Object value) {
        ml0 signals = (ml0) this.target;
        Bundle bundle = (Bundle) value;
        if (!((zzg) signals.c).zzx()) {
            Object adTypes = bundle.get("ad_types");
            List types;
            parse: {
                List raw;
                if (adTypes instanceof List) {
                    raw = (List) adTypes;
                } else {
                    // Any other shape, including a missing key, gives an empty type list.
                    if (!(adTypes instanceof String[])) {
                        types = Collections.EMPTY_LIST;
                        break parse;
                    }
                    raw = Arrays.asList((String[]) adTypes);
                }
                ArrayList strings = new ArrayList<>(raw.size());
                for (Object item : raw) {
                    if (item instanceof String) {
                        strings.add((String) item);
                    }
                }
                types = Collections.unmodifiableList(strings);
            }
            ArrayList formats = new ArrayList<>();
            for (String type : (List<String>) types) {
                el_2 format;
                switch (type) {
                    case "banner":
                        format = el_2.BANNER;
                        break;
                    case "native":
                        format = el_2.NATIVE_APP_INSTALL;
                        break;
                    case "rewarded":
                        format = el_2.REWARD_BASED_VIDEO_AD;
                        break;
                    case "interstitial":
                        format = el_2.INTERSTITIAL;
                        break;
                    // Unknown type names map to the unspecified format instead of being dropped,
                    // so formats keeps one entry per type.
                    default:
                        format = el_2.AD_FORMAT_TYPE_UNSPECIFIED;
                        break;
                }
                formats.add(format);
            }
            // The state is read from the nested device then network bundles, defaulting to -1;
            // unmapped states fall back to UNSPECIFIED.
            int networkState = y61.c(y61.c(bundle, "device"), "network").getInt("active_network_state", -1);
            bk_2 network = (bk_2) ml0.j.get(networkState, bk_2.UNSPECIFIED);
            fs1 builder = wj_2.z();
            int signalStates = bundle.getInt("cnt", -2);
            int networkType = bundle.getInt("", 0);
            // cnt -1 sets ENUM_TRUE and skips the builder fields; a missing cnt (-2) takes the
            // else path like any other value.
            if (signalStates == -1) {
                signals.i = nl_2.ENUM_TRUE;
            } else {
                signals.i = nl_2.ENUM_FALSE;
                int connection = 2;
                // cnt 0 records 2, cnt 1 records 3, any other value records 1.
                if (signalStates != 0) {
                    if (signalStates != 1) {
                        builder.c();
                        ((wj_2) builder.d).A(1);
                    } else {
                        builder.c();
                        ((wj_2) builder.d).A(3);
                    }
                } else {
                    builder.c();
                    ((wj_2) builder.d).A(2);
                }
                // Groups network types into connection codes: 1, 2, 4, 7, 11 and 16 keep 2; 3, 5,
                // 6, 8 to 10, 12, 14, 15 and 17 give 3; 13 gives 4; anything else gives 1.
                switch (networkType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        connection = 3;
                        break;
                    case 13:
                        connection = 4;
                        break;
                    default:
                        connection = 1;
                        break;
                }
                builder.c();
                ((wj_2) builder.d).B(connection);
            }
            wj_2 signalInfo = (wj_2) builder.e();
            boolean mode = this.flag;
            // The task gets this object, the flag as mode, the formats, the built signal info and
            // the network value.
            r01 task = new r01(this, mode, formats, signalInfo, network);
            ((ComponentHolder) signals.d).bindFuture(task);
        }
    }

    /**
     * Iterable target with an explicit flag.
     */
    public ImportDelegate(Iterable iterable, boolean flag) {
        this.flag = flag;
        this.target = iterable;
    }

    public ImportDelegate(Object obj) {
        this.target = obj;
    }

    /**
     * The byte is ignored; this form always sets flag to true.
     */
    public ImportDelegate(Object obj, byte marker) {
        this.target = obj;
        this.flag = true;
    }

    public ImportDelegate(Object obj, boolean flag) {
        this.target = obj;
        this.flag = flag;
    }

    /**
     * Wraps a map of encoded values; null is rejected at once and the case-insensitivity setting
     * is copied into flag.
     */
    public ImportDelegate(ChunkData values) {
        values.getClass();
        this.target = values;
        this.flag = values.isCaseInsensitive();
    }

    /**
     * Stores the algorithm through the single-object constructor, then sets the fallback direction
     * flag used by isRtl.
     */
    public ImportDelegate(DirectionAlgorithm algorithm, boolean flag) {
        this(algorithm);
        this.flag = flag;
    }

    /**
     * Logs a fixed message only; the throwable's details are not written.
     */
    @Override
    public void zza(Throwable throwable) {
        int zza = zze.zza;
        zzo.zzf("Failed to get signals bundle");
    }

    @Override
    public Object zza() {
        // Passes the context target and the flag to the deep-link service factory's creation
        // routine and returns its result.
        return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context) this.target, this.flag);
    }

    /**
     * Leaves target null and flag false; the int is ignored.
     */
    public ImportDelegate(int unused) {}
}
