package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import app.buildings.CatalogRequestFailure;
import app.buildings.ErrorKind;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for a shrunk merged callback class of the ads SDK (not served): a kind and the two values it was made
 * with. Kind 27 is the catalog search's answer (BuildingSearch): the page's "data" documents go to second
 * (onSuccess), a CatalogRequestFailure to first (onError), on the main thread; a cancelled call reports nothing.
 */
public final class a21 implements Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public a21(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public a21(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** internals: the two values under the names the database's neighbour lookup reads (a write tree reference: its path and tree). */
    public Object getD() {
        return first;
    }

    public Object getE() {
        return second;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (kind == 27 && !call.isCanceled()) {
            deliver(first, new CatalogRequestFailure(ErrorKind.NETWORK, e.getMessage() != null ? e.getMessage() : "network error", e));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind != 27) {
            response.close();
            return;
        }
        Object result;
        try (Response it = response) {
            if (!it.isSuccessful()) {
                result = new CatalogRequestFailure(ErrorKind.HTTP, "HTTP " + it.code(), null);
            } else {
                try {
                    JSONArray docs = new JSONObject(it.body().string()).getJSONArray("data");
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < docs.length(); i++) {
                        list.add(docs.getJSONObject(i));
                    }
                    result = list;
                } catch (Exception e) {
                    result = new CatalogRequestFailure(ErrorKind.MALFORMED_RESPONSE, e.getMessage() != null ? e.getMessage() : "malformed response", e);
                }
            }
        }
        if (call.isCanceled()) {
            return;
        }
        deliver(result instanceof CatalogRequestFailure ? first : second, result);
    }

    /**
     * social: as Firebase Auth's backend API (FirebaseAuth.e): a request of the in-tree auth tasks is kept and refused,
     * since the sign-in backend is not rebuilt (the stand-in FirebaseAuth signs in through its own calls).
     */
    public final List<Object> requests = new ArrayList<>();

    public com.google.android.gms.tasks.Task<Object> u(Object request) {
        synchronized (requests) { requests.add(request); }
        return com.google.android.gms.tasks.Tasks.forException(new com.google.firebase.auth.FirebaseAuthException(
                "ERROR_INTERNAL_ERROR", "The sign-in backend is not reached."));
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Object target, Object value) {
        new Handler(Looper.getMainLooper()).post(() -> ((Function1<Object, Object>) target).invoke(value));
    }

    /**
     * social: the sign-in screen's terms line (CheckEmailFragment): [textRes] with links to the flow's terms of service
     * and privacy policy; without [textRes] (-1) the line is hidden.
     */
    public static void p(android.content.Context context, model.FlowParams params, int titleRes, int textRes,
            android.widget.TextView view) {
        if (textRes == -1) {
            view.setVisibility(android.view.View.GONE);
            return;
        }
        String terms = "<a href=\"" + params.termsOfServiceUrl + "\">"
                + context.getString(com.talderex.buildingsformcpe.R.string.fui_terms_of_service) + "</a>";
        String privacy = "<a href=\"" + params.privacyPolicyUrl + "\">"
                + context.getString(com.talderex.buildingsformcpe.R.string.fui_privacy_policy) + "</a>";
        view.setText(android.text.Html.fromHtml(context.getString(textRes, terms, privacy), android.text.Html.FROM_HTML_MODE_LEGACY));
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}
