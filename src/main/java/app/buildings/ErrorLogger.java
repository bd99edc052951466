package app.buildings;

import android.os.Bundle;

import com.talderex.buildingsformcpe.AppSingleton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Analytics and failure telemetry for social actions.
 */
public final class ErrorLogger {
    // Keys already reported, so each success or failure analytic is sent once.
    public static final ConcurrentHashMap.KeySetView<String, Boolean> successKeys = ConcurrentHashMap.newKeySet();
    public static final ConcurrentHashMap.KeySetView<String, Boolean> failureKeys = ConcurrentHashMap.newKeySet();

    public static void logEvent(String action, String source, String result, Throwable error, Function1 before) {
        String trimmedAction = StringsKt.trim((CharSequence) action).toString();
        String normalizedAction = StringsKt.take(StringsKt.isBlank(trimmedAction) ? "unknown" : trimmedAction, 64);
        String trimmedSource = StringsKt.trim((CharSequence) source).toString();
        String normalizedSource = StringsKt.take(!StringsKt.isBlank(trimmedSource) ? trimmedSource : "unknown", 64);
        AppTelemetry telemetry = AppSingleton.telemetry;
        Bundle bundle = new Bundle();
        if (before != null) {
            before.invoke(bundle);
        }
        bundle.putString("action", normalizedAction);
        bundle.putString("source", normalizedSource);
        if (StringsKt.isBlank(result)) {
            result = null;
        }
        if (result != null) {
            bundle.putString("result", StringsKt.take(result, 32));
        }
        if (error != null) {
            putErrorDetails(bundle, error);
        }
        telemetry.logAnalyticsEvent(bundle, "social_action");
        if (error != null) {
            reportFailure(normalizedAction, normalizedSource, error);
        }
    }

    public static void logSimpleEvent(String action, String source, String result) {
        logEvent(action, source, result, null, null);
    }

    public static void logFailureOnce(String action, String source, Throwable error, Function1 before) {
        String errorCode = ErrorMessages.errorCode(error);
        String trimmedAction = StringsKt.trim((CharSequence) action).toString();
        String trimmedSource = StringsKt.trim((CharSequence) source).toString();
        String reason = ErrorMessages.toUserErrorCategory(error);
        String failureKey = trimmedAction + "\u0000" + trimmedSource + "\u0000" + errorCode + "\u0000" + reason;
        if (failureKeys.add(failureKey)) {
            logEvent(action, source, "failure", error, before);
            return;
        }
        reportFailure(action, source, error);
    }

    public static void logFailureOnce(String action, String source, Throwable error) {
        logFailureOnce(action, source, error, null);
    }

    public static void putErrorDetails(Bundle bundle, Throwable error) {
        String reason = ErrorMessages.toUserErrorCategory(error);
        bundle.putString("reason", reason);
        bundle.putString("error_reason", reason);
        bundle.putString("error_type", StringsKt.take(ErrorMessages.errorClassName(error), 64));
        bundle.putString("error_code", StringsKt.take(ErrorMessages.errorCode(error), 64));
        bundle.putString("expected", String.valueOf(SocialRepository.isExpected(error)));
    }

    public static void reportFailure(String action, String source, Throwable error) {
        String trimmedAction = StringsKt.trim((CharSequence) action).toString();
        String normalizedAction = StringsKt.take(StringsKt.isBlank(trimmedAction) ? "unknown" : trimmedAction, 64);
        String trimmedSource = StringsKt.trim((CharSequence) source).toString();
        String sourceOrUnknown = !StringsKt.isBlank(trimmedSource) ? trimmedSource : "unknown";
        String normalizedSource = StringsKt.take(sourceOrUnknown, 64);
        boolean expected = SocialRepository.isExpected(error);
        AppTelemetry telemetry = AppSingleton.telemetry;

        Map context = MapsKt.mapOf(new Pair[]{
                new Pair("social_action", normalizedAction),
                new Pair("social_source", normalizedSource),
                new Pair("social_expected_error", String.valueOf(expected)),
                new Pair("social_error_reason", ErrorMessages.toUserErrorCategory(error)),
                new Pair("social_error_code", ErrorMessages.errorCode(error))
        });
        telemetry.recordErrorWithContext("social_failure action=" + normalizedAction + " source=" + normalizedSource + " expected=" + expected,
                error, context);
    }

    public static void logSuccessOnce(String action, String source) {
        String successKey = StringsKt.trim((CharSequence) action).toString() + "\u0000" + StringsKt.trim((CharSequence) source).toString();
        if (successKeys.add(successKey)) {
            logEvent(action, source, "success", null, null);
        }
    }

}
