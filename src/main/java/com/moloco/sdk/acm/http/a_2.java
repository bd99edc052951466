/*
 * Packs a kind number and up to six captured values so that one Function1 can serve many
 * callbacks, and invoke casts the values back according to the kind. Kind 0 fills three request
 * headers from optional app, SDK and OS values, and kinds 1 to 10 and the default pass the six
 * values and the argument to static a methods of other classes. Kind 11 starts a display-name
 * update on the signed-in session. Kinds 12 and 13 unpack a result box and deliver a profile, a
 * fallback profile or a failure, and kind 12 asks a Firebase callable function when a user is
 * signed in.
 */
package com.moloco.sdk.acm.http;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import app.actions.LambdaDispatcher;

import kotlin.text.StringsKt;

import com.talderex.isometricviewer.engine.CallbackDispatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import kotlin.Unit;

import java.util.HashMap;

import io.ktor.http.HeadersBuilder;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.NoSuchElementException;

import app.buildings.FailureHandler;
import app.buildings.OnlineBuildingsFragment;
import app.buildings.ProfileNameUpdateListener;
import app.buildings.SocialAuthorResolution;
import app.buildings.SocialProfile;
import app.buildings.SocialRepository;


import paths.TreePath;

import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableReference;

import kotlin.jvm.functions.Function1;

import yads.a71;
import yads.ar4;
import yads.b01;
import yads.bd1;
import yads.bm1;
import yads.bq0;
import yads.co3;
import yads.d8_2;
import yads.d9_2;
import yads.ej1;
import yads.fc3;
import yads.ge4;
import yads.gu4;
import yads.h61;
import yads.hb1;
import yads.hi1;
import yads.hq0;
import yads.kx0;
import yads.n61;
import yads.nx0;
import yads.ph1;
import yads.qc3;
import yads.rq0;
import yads.s01;
import yads.s51;
import yads.sz1;
import yads.tc1;
import yads.tv1;
import yads.ud1;
import yads.un_2;
import yads.v51;
import yads.vc1;
import yads.w33;
import yads.wl1;
import yads.wz1;
import yads.xn_2;
import yads.y51;
import yads.yh1;
import yads.yi1;
import yads.yt_2;
import yads.zf3;

/* Shared body for several one-argument callbacks; the field c selects which one runs. */
public final class a_2 implements Function1 {
    /**
     * Chosen once per instance: the typed constructors fix 11, 12 or 13, and the generic one
     * stores whatever kind it is given.
     */
    public final int c;
    /**
     * The six slots below have no fixed meaning; each case of invoke casts them to its own types,
     * so a slot holding the wrong type for the kind throws ClassCastException on invoke.
     */
    public final Object h;
    public final Object d;
    public final Object i;
    public final Object e;
    public final Object f;
    public final Object g;

    /**
     * Kind 12 constructor; the slot order differs from the parameter order, with dispatcher in h,
     * author id in d, path in i, name in e, building key in f and category in g.
     */
    public a_2(CallbackDispatcher dispatcher, String authorId, TreePath path, String authorName, String buildingKey, String category) {
        this.c = 12;
        this.h = dispatcher;
        this.d = authorId;
        this.i = path;
        this.e = authorName;
        this.f = buildingKey;
        this.g = category;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.c;
        String trimmedCategory = null;
        Unit unit = Unit.INSTANCE;
        Object i = this.i;
        Object h = this.h;
        Object g = this.g;
        Object f = this.f;
        Object e = this.e;
        Object d = this.d;
        switch (kind) {
            case 0: {
                String appBundle = (String) d;
                String appVersion = (String) e;
                String appKey = (String) f;
                String sdkVersion = (String) g;
                String mediator = (String) h;
                String osVersion = (String) i;
                // For kind 0 the argument must be the Ktor HeadersBuilder being filled; each
                // segment is written as Name/value; and skipped when its value is null, so bundle
                // "b", version null and key "k" give AppBundle/b;AppKey/k;.
                HeadersBuilder headers = (HeadersBuilder) argument;
                StringBuilder appInfoBuilder = new StringBuilder();
                if (appBundle != null) {
                    appInfoBuilder.append("AppBundle/" + appBundle + ";");
                }
                if (appVersion != null) {
                    appInfoBuilder.append("AppVersion/" + appVersion + ";");
                }
                if (appKey != null) {
                    appInfoBuilder.append("AppKey/" + appKey + ";");
                }
                String appInfo = appInfoBuilder.toString();
                StringBuilder sdkInfoBuilder = new StringBuilder();
                if (sdkVersion != null) {
                    sdkInfoBuilder.append("SdkVersion/" + sdkVersion + ";");
                }
                if (mediator != null) {
                    sdkInfoBuilder.append("Mediator/" + mediator + ";");
                }
                String sdkInfo = sdkInfoBuilder.toString();
                // Device info always begins with OS/Android;, so unlike the other two strings it
                // is never empty; an OS version v adds osv/v;.
                StringBuilder deviceInfoBuilder = new StringBuilder("OS/Android;");
                if (osVersion != null) {
                    deviceInfoBuilder.append("osv/" + osVersion + ";");
                }
                String deviceInfo = deviceInfoBuilder.toString();
                // All three headers are appended on every call, and append adds a value rather
                // than replacing one already stored under that name.
                headers.append("X-Moloco-App-Info", appInfo);
                headers.append("X-Moloco-Device-Info", deviceInfo);
                headers.append("X-Moloco-SDK-Info", sdkInfo);
                return unit;
            }
            // Cases 1 to 10 only cast the slots to the parameter types of the target method and
            // pass the argument through; here the argument is unboxed as a Boolean, so a null
            // argument throws NullPointerException.
            case 1:
                return ar4.a((ar4) d, (bq0) e, (wz1) f, (View) g, (hq0) h, (yh1) i, ((Boolean) argument).booleanValue());
            case 2:
                return bd1.a((bd1) d, (ud1) e, (tc1) f, (wz1) g, (SparseArray) h, (vc1) i, argument);
            case 3:
                return bm1.a((bm1) d, (hb1) e, (ph1) f, (wz1) g, (DisplayMetrics) h, (wl1) i, argument);
            case 4:
                return kx0.a((kx0) d, (View) e, (yt_2) f, (Drawable) g, (List) h, (List) i, argument);
            case 5:
                return n61.a((a71) d, (n61) e, (yt_2) f, (h61) g, (wz1) h, (tv1) i, argument);
            case 6:
                // Cases 6, 9 and 10 also cast the argument itself, to zf3, Uri and hi1
                // respectively.
                return qc3.a((Context) d, (d9_2) e, (ge4) f, (co3) g, (d8_2) h, (qc3) i, (zf3) argument);
            case 7:
                return rq0.a((rq0) d, (View) e, (sz1) f, (wz1) g, (sz1) h, (nx0) i, argument);
            case 8:
                return s01.a((s01) d, (View) e, (b01) f, (nx0) g, (wz1) h, (wz1) i, argument);
            case 9:
                return v51.a((v51) d, (y51) e, (bq0) f, (wz1) g, (s51) h, (tv1) i, (Uri) argument);
            case 10:
                return yi1.a((ej1) d, (sz1) e, (sz1) f, (gu4) g, (wz1) h, (DisplayMetrics) i, (hi1) argument);
            case 11: {
                OnlineBuildingsFragment fragment = (OnlineBuildingsFragment) e;
                account.AuthSession user = (account.AuthSession) f;
                String displayName = (String) d;
                Context context = (Context) g;
                AlertDialog dialog = (AlertDialog) h;
                Button button = (Button) i;
                // Nothing happens once the fragment is detached or the session fails isUserValid;
                // otherwise the update's task reports completion to ProfileNameUpdateListener,
                // which receives all six captured values.
                if (fragment.isAdded() && OnlineBuildingsFragment.isUserValid(user)) {
                    user.t(new jm.c0_2(displayName, null, false, false))
                            .addOnCompleteListener(new ProfileNameUpdateListener(fragment, user, displayName, context, dialog, button));
                }
                return unit;
            }
            case 12: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) h;
                String authorId = (String) d;
                TreePath path = (TreePath) i;
                String authorName = (String) e;
                String buildingKey = (String) f;
                String category = (String) g;
                SocialRepository repository = SocialRepository.INSTANCE;
                // The argument is a result box: failureOf returns null on success, and only then
                // is the value used as the author's SocialProfile, paired with the author id and
                // delivered.
                Object value = app.buildings.ResultBox.valueOf(argument);
                Throwable error = app.buildings.ResultBox.failureOf(argument);
                if (error == null) {
                    SocialProfile profile = (SocialProfile) value;
                    SocialAuthorResolution resolution = new SocialAuthorResolution(authorId, profile);
                    SocialRepository.deliver(dispatcher, resolution);
                } else {
                    // On failure the current auth session decides the path, and a user counts as
                    // signed in only when its d.c id is non-null.
                    account.AuthSession user = SocialRepository.getAuth().d();
                    String userId;
                    if (user != null) {
                        userId = user.d.c;
                    } else {
                        userId = null;
                    }
                    if (userId == null) {
                        // Without a signed-in user a missing author falls back to an empty profile when allowed.
                        Object outcome = error instanceof NoSuchElementException && path.isValid()
                                ? new SocialAuthorResolution(authorId, new SocialProfile(authorId, authorName, 0, 0L, 0L, 0, 0)) : kotlin.ResultKt.createFailure(error);
                        // For example, a NoSuchElementException with a valid path delivers a
                        // resolution holding a profile with the author's name and zero numeric
                        // fields, while any other error, or an invalid path, delivers the error
                        // wrapped as a failure.
                        SocialRepository.deliver(dispatcher, outcome);
                    } else {
                        TaskCompletionSource completionSource = yn.c_2.i;
                        // With a signed-in user the server function resolveSocialAuthor is called
                        // instead, always with the trimmed author name.
                        HttpsCallableReference callable = FirebaseFunctions.getInstance().getHttpsCallable("resolveSocialAuthor");
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("authorName", StringsKt.trim((CharSequence) authorName).toString());
                        String trimmedKey;
                        if (buildingKey != null) {
                            trimmedKey = StringsKt.trim((CharSequence) buildingKey).toString();
                        } else {
                            trimmedKey = null;
                        }
                        String categoryValue = "";
                        if (trimmedKey == null) {
                            trimmedKey = "";
                        }
                        if (category != null) {
                            trimmedCategory = StringsKt.trim((CharSequence) category).toString();
                        }
                        if (trimmedCategory != null) {
                            categoryValue = trimmedCategory;
                        }
                        // Building key and category are sent only together and only when both are
                        // non-empty after trimming; for key " b7 " and a null category neither is
                        // sent.
                        if (trimmedKey.length() > 0 && categoryValue.length() > 0) {
                            data.put("buildingKey", trimmedKey);
                            data.put("category", categoryValue);
                        }
                        Task task = callable.call(data);
                        // Success goes through a LambdaDispatcher of kind 26 that carries the user
                        // id, the dispatcher and the original error, and a failed call goes to a
                        // FailureHandler of kind 0 with the dispatcher.
                        LambdaDispatcher onResolved = new LambdaDispatcher(26, userId, dispatcher, error);
                        task.addOnSuccessListener(new ui.checkemail.SuccessDispatcher(onResolved, 29)).addOnFailureListener(new FailureHandler(dispatcher, 0));
                    }
                }
                return unit;
            }
            case 13: {
                // social (CallbackDispatcher2's profile branch): the profile read ends at the service; a profile not stored
                // yet is one under the sign-in's display name, any other failure is handed on.
                com.talderex.isometricviewer.engine.SocialProfileService service = (com.talderex.isometricviewer.engine.SocialProfileService) d;
                String uid = (String) e;
                String displayName = (String) g;
                // Splits the result box the same way as case 12 but delivers to the service, and a
                // missing profile is replaced without checking any path or signed-in user.
                Throwable error = app.buildings.ResultBox.failureOf(argument);
                Object outcome;
                if (error == null) {
                    outcome = app.buildings.ResultBox.valueOf(argument);
                } else if (error instanceof NoSuchElementException) {
                    // The replacement profile keeps the uid and display name and sets every
                    // numeric field to zero.
                    outcome = new SocialProfile(uid, displayName, 0, 0L, 0L, 0, 0);
                } else {
                    outcome = kotlin.ResultKt.createFailure(error);
                }
                SocialRepository.deliver(service, outcome);
                return unit;
            }
            // Any kind outside 0 to 13 ends up here rather than throwing.
            default:
                // Casts the slots and the argument for the static a of the other c_2 class, so a
                // kind whose slots hold other types throws ClassCastException here.
                return com.quarilin.ads.mediation.banner.c_2.a((un_2) d, (xn_2) e, (d8_2) f,
                        (com.quarilin.ads.mediation.banner.c_2) g, (fc3) h, (w33) i, (zf3) argument);
        }
    }

    /**
     * Kind 11 constructor: display name goes in d, fragment in e, session in f, context in g,
     * dialog in h and button in i.
     */
    public a_2(OnlineBuildingsFragment fragment, account.AuthSession user, String displayName, Context context, AlertDialog dialog, Button button) {
        this.c = 11;
        this.e = fragment;
        this.f = user;
        this.d = displayName;
        this.g = context;
        this.h = dialog;
        this.i = button;
    }

    /**
     * social: fixes the kind to 13 (CallbackDispatcher2's profile read): the service, the uid, the snapshot the uid came
     * from, and the sign-in's display name, avatar and provider.
     */
    public a_2(com.talderex.isometricviewer.engine.SocialProfileService service, String uid, com.google.firebase.database.DataSnapshot snapshot,
            String displayName, String avatarUrl, String providerId) {
        this.c = 13;
        this.d = service;
        this.e = uid;
        this.f = snapshot;
        this.g = displayName;
        this.h = avatarUrl;
        this.i = providerId;
    }

    /**
     * Generic constructor that takes the kind last and fills d to i in order; it is the only one
     * that can set kinds 0 to 10 or a kind outside 0 to 13.
     */
    public a_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = fourth;
        this.h = fifth;
        this.i = sixth;
    }
}
