/*
 * Deferred start of a contextual onboarding flow for an activity. It acts only if the request code
 * recorded for that activity in ContextualOnboarding.showCounts still equals its own, so a starter
 * superseded by a later request does nothing. If the flow was not skipped and some step is still
 * incomplete, it replaces any coach-mark session for the activity with a new one. Otherwise it
 * dismisses onboarding for that activity.
 */
package app.worlds;

import android.app.Activity;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

public final class OnboardingStarter implements Runnable {
    public final Activity activity;
    public final int requestCode;
    public final boolean focused;
    public final String tag;
    public final List steps;
    public final Function0 callback;

    public OnboardingStarter(Activity activity, int requestCode, boolean focused, String tag, List steps, Function0 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.focused = focused;
        this.tag = tag;
        this.steps = steps;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final WeakHashMap map = ContextualOnboarding.showCounts;
        Activity activity = this.activity;
        Integer requestedCode = (Integer) map.get(activity);
        if (requestedCode != null && requestedCode == this.requestCode) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            boolean await = this.focused;
            // Without the focused flag, the flow proceeds only if the activity window currently
            // has focus. If neither holds, nothing is shown or dismissed.
            if (await || activity.hasWindowFocus()) {
                final SharedPreferences sharedPreferences = activity.getSharedPreferences("contextual_onboarding_v1", 0);
                String tag = this.tag;
                // A flow the user skipped falls straight through to the dismiss call.
                final boolean stepRejected = sharedPreferences.getBoolean("skipped_flow_".concat(tag), false);
                if (!stepRejected) {
                    List steps = this.steps;
                    Iterable iterable = steps;
                    // true while every step has already been completed
                    boolean stepDisplayed = true;
                    // An empty collection skips the loop, leaves the flag true, and so dismisses
                    // instead of starting.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            Object step = iterator.next();
                            OnboardingStep onboardingStep = (OnboardingStep) step;
                            // Example: with steps A and B, where completed_A is true and
                            // completed_B is false, the loop stops at B and a new session starts.
                            if (!sharedPreferences.getBoolean("completed_" + onboardingStep.actionKey, false)) {
                                stepDisplayed = false;
                                break;
                            }
                        }
                    }
                    if (!stepDisplayed) {
                        final WeakHashMap sessionList = ContextualOnboarding.sessions;
                        // The previous session is removed before the new one is stored, and it is
                        // dismissed if it has not yet been collected.
                        WeakReference sessionActivity = (WeakReference) sessionList.remove(activity);
                        if (sessionActivity != null) {
                            CoachMarkController replay = (CoachMarkController) sessionActivity.get();
                            if (replay != null) {
                                replay.dismiss(null);
                            }
                        }
                        CoachMarkController session = new CoachMarkController(activity, tag, steps, await, this.callback);
                        // Only a weak reference to the session is kept. The WeakHashMap key
                        // likewise does not keep the activity alive.
                        WeakReference sessionInstance = new WeakReference(session);
                        sessionList.put(activity, sessionInstance);
                        session.showNextStep();
                        session.refresh();
                        return;
                    }
                }
                ContextualOnboarding.dismiss(activity, null);
            }
        }
    }
}
