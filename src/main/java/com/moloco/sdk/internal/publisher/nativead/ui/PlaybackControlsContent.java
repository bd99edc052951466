/*
 * Composable playback control drawn in a box. It tracks changes to its scope, its visible flag and
 * its click callback, and reads two description strings from the local Context. It then
 * cross-fades on the visible flag, which reaches PlayPauseIconLambda kind 0 as the Boolean that
 * picks pause or play drawing. It is the body of NativeAdComposables.playbackControlsLambda, the
 * default controls.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.talderex.buildingsformcpe.R;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import androidx.compose.ui.Modifier;

public final class PlaybackControlsContent implements Function5 {
    public static final PlaybackControlsContent INSTANCE = new PlaybackControlsContent();

    @Override
    public final Object invoke(Object scope, Object visible, Object onClick, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.BoxScope boxScope = (androidx.compose.foundation.layout.BoxScope) scope;
        Boolean visibleValue = (Boolean) visible;
        boolean isVisible = visibleValue;
        Function0 callback = (Function0) onClick;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();

        // Each of the three argument slots whose caller bits are 0 gets a changed or same value
        // from composer.changed: 4 or 2 for the scope, 32 or 16 for visible, and 256 or 128 for
        // the callback.
        int scopeFlags = ((changed & 6) == 0 ? changed | (composer.changed(boxScope) ? 4 : 2) : changed);
        int visibleFlags = ((changed & 48) == 0 ? scopeFlags | (composer.changed(isVisible) ? 32 : 16) : scopeFlags);
        // For example, changed 1024 with all three arguments unchanged gives 1024|2|16|128 = 1170,
        // which survives the 0x493 mask and may skip; changed 0 gives 146, which never matches.
        int dirty = ((changed & 384) == 0 ? visibleFlags | (composer.changed(callback) ? 256 : 128) : visibleFlags);
        // Skip when no argument changed and the composer allows skipping.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // The Context local is consumed twice, once for each string, and each string is read
        // through getResources().
        androidx.compose.runtime.CompositionLocal<Context> resourcesLocal = AndroidCompositionLocals_androidKt.getLocalContext();
        String parentDescription = composer.consume(resourcesLocal).getResources().getString(R.string.moloco_playback_control_parent_content_description);
        String iconDescription = composer.consume(resourcesLocal).getResources().getString(R.string.moloco_playback_control_icon_content_description);

        // Alignment goes through BoxScopeInstance.INSTANCE with z0.b_2.j; the boxScope argument is
        // read only for change tracking.
        Modifier modifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(Modifier.Companion, z0.b_2.j), 4);

        // The semantics lambda is rebuilt only when parentDescription changed or the slot holds
        // Composer.Companion.getEmpty(). Otherwise the earlier lambda is reused.
        composer.startReplaceGroup(277456883);
        boolean descriptionChanged = composer.changed(parentDescription);
        Object remembered = composer.rememberedValue();
        if (descriptionChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new app.actions.StringKeyFunction(parentDescription, 2);
            composer.updateRememberedValue(remembered);
        }
        // The remembered slot holds the StringKeyFunction built from parentDescription and 2; it
        // is cast to Function1 and used as the clearAndSetSemantics block.
        Function1 semantics = (Function1) remembered;
        composer.endReplaceGroup();

        // dirty >> 3 & 0xe moves the visible slot down to bits 1–3. For example, 16 becomes 2.
        // 0x6000 (the content's flags) is then ORed in; the animation and its label take their defaults.
        androidx.compose.animation.CrossfadeKt.Crossfade(visibleValue, androidx.compose.ui.semantics.SemanticsModifierKt.clearAndSetSemantics(modifier, semantics), null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1776469658, true, new PlayPauseIconLambda(0, callback, iconDescription)), composer, dirty >> 3 & 0xe | 0x6000, 12);
        return Unit.INSTANCE;
    }
}
