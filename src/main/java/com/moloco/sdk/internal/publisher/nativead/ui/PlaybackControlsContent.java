package com.moloco.sdk.internal.publisher.nativead.ui;

import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.talderex.buildingsformcpe.R;

import ct.Unit;

import n0.Composer;

import st.Function0;
import st.Function1;
import st.Function5;

import z0.Modifier;

/**
 * Playback controls body. Each argument owns a bit slot in changed: scope 2/4, visible 16/32,
 * onClick 128/256.
 */
public final class PlaybackControlsContent implements Function5 {
    public static final PlaybackControlsContent INSTANCE = new PlaybackControlsContent();

    @Override
    public final Object invoke(Object scope, Object visible, Object onClick, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.a_2 boxScope = (androidx.compose.foundation.layout.a_2) scope;
        Boolean visibleValue = (Boolean) visible;
        boolean isVisible = visibleValue;
        Function0 callback = (Function0) onClick;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();

        // A slot left at 0 by the caller is filled here. 1170 is 2+16+128+1024, so skipping needs
        // every slot at its lower value and bit 0 clear.
        int scopeFlags = ((changed & 6) == 0 ? changed | (composer.f(boxScope) ? 4 : 2) : changed);
        int visibleFlags = ((changed & 48) == 0 ? scopeFlags | (composer.g(isVisible) ? 32 : 16) : scopeFlags);
        int dirty = ((changed & 384) == 0 ? visibleFlags | (composer.f(callback) ? 256 : 128) : visibleFlags);
        // Skip when no argument changed and the composer allows skipping.
        if ((dirty & 0x493) == 1170 && composer.A()) {
            com.talderex.buildingsformcpe.R();
            return Unit.INSTANCE;
        }

        n0.z_2 resourcesLocal = AndroidCompositionLocals_androidKt.c;
        // Both descriptions are read from the Resources composition local on every run that is not
        // skipped.
        String parentDescription = ((Resources)
                composer.j(resourcesLocal)).getString(R.string.moloco_playback_control_parent_content_description);
        String iconDescription = ((Resources)
                composer.j(resourcesLocal)).getString(R.string.moloco_playback_control_icon_content_description);

        Modifier modifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.a_2.a(z0.k.c, z0.b_2.j), 4);

        // The semantics lambda is rebuilt only when parentDescription changed or the slot holds
        // n0.k.a. Otherwise the earlier lambda is reused.
        composer.X(277456883);
        boolean descriptionChanged = composer.f(parentDescription);
        Object remembered = composer.L();
        if (descriptionChanged || remembered == n0.k.a) {
            remembered = new app.actions.StringKeyFunction(parentDescription, 2);
            composer.f0(remembered);
        }
        Function1 semantics = (Function1) remembered;
        composer.r(false);

        // dirty >> 3 & 0xe moves the visible slot down to bits 1–3. For example, 16 becomes 2.
        // 0xc00 is then ORed in.
        lb.m0_2.b(visibleValue, e2.j_2.a(modifier, semantics), null, v0.ComposableLambdaKt.b(composer, 1776469658, new PlayPauseIconLambda(0, callback, iconDescription)), composer, dirty >> 3 & 0xe | 0xc00, 4);
        return Unit.INSTANCE;
    }
}
