/*
 * Three-argument composable whose callback and contentDescription fields change type with kind.
 * Kind 0 takes a Boolean, picks the pause or play-arrow drawable, and passes it with the Function0
 * callback and the String description to vd.a_2.f. Any other kind takes a Modifier, puts the
 * stored Modifier ahead of it and passes the Function1 to fb.b_2.b. PlaybackControlsContent uses
 * kind 0 as its Crossfade content.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.talderex.buildingsformcpe.R;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class PlayPauseIconLambda implements Function3 {
    public final int kind;
    public final Object callback;
    public final Object contentDescription;

    public PlayPauseIconLambda(int kind, Object callback, Object contentDescription) {
        this.kind = kind;
        this.callback = callback;
        this.contentDescription = contentDescription;
    }

    @Override
    public final Object invoke(Object value, Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object contentDescription = this.contentDescription;
        Object callback = this.callback;
        switch (kind) {
            case 0: {
                // Unboxing fails with a NullPointerException if value is null, so kind 0 needs a
                // non-null Boolean.
                boolean isPlaying = (Boolean) value;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((((changed & 6) == 0 ? changed | (composer.changed(isPlaying) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // true selects moloco_twotone_pause_24, and false selects
                    // moloco_twotone_play_arrow_24.
                    vd.a_2.f(androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                            isPlaying ? R.drawable.moloco_twotone_pause_24 : R
                                    .drawable.moloco_twotone_play_arrow_24, composer, 0),
                            (Function0) callback, null, false,
                            (String) contentDescription, g1.r_2.d, 0L,
                            0L, null, 0L, composer, 196608, 972);
                }
                return unit;
            }
            default: {
                Modifier modifier = (Modifier) value;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Same skip rule as kind 0, but keyed on the modifier: changed 0 with an unchanged
                // modifier becomes 2, which masks to 2 rather than 18, so the body still composes.
                if ((((changed & 6) == 0 ? changed | (composer.changed(modifier) ? 4 : 2) : changed) & 0x13) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The stored Modifier comes first in the chain, ahead of the caller's.
                    Modifier modifier2 = ((Modifier) callback).then(modifier);
                    fb.b_2.b(0, composer, (Function1) contentDescription, modifier2);
                }
                return unit;
            }
        }
    }
}
