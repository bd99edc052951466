/*
 * Two-argument composable body that takes a Composer and its changed flags and branches on kind.
 * Kind 0 runs content inside BoxScopeInstance, kind 1 puts a kind-0 wrapper of content into
 * ControlsBoxKt.controlsBox, and kind 2 runs content with only the composer.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ControlsBoxKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * kind selects the body. For kinds 0, 1 and 2, content must be a ComposableLambda.
 */
public final class ComposableWrapperLambda implements Function2 {
    public final int kind;
    public final Object content;

    public ComposableWrapperLambda(Object content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();

                // (changed & 3) == 2 means the caller reported no change; only then, and while the
                // composer is skipping, is the body skipped. Changed 2 can skip, while 0, 1 or 3
                // always runs the body.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposableLambda lambda = (ComposableLambda) content;
                    Integer valueOf = 6;
                    lambda.invoke(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE, composer, valueOf);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();

                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A new kind-0 instance wraps content inside a tracked composable lambda keyed
                    // -964093233, which goes in as controlsBox's fourth argument, so kind 1 also
                    // ends up calling content in BoxScopeInstance.
                    ControlsBoxKt.controlsBox(null, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -964093233, true, new ComposableWrapperLambda((ComposableLambda) content, 0)), composer, 3072, 7);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();

                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((ComposableLambda) content).invoke(composer, Integer.valueOf(0));
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg0;
                int changed = ((Number) arg1).intValue();

                // Kinds outside 0 to 2 can only skip; when asked to compose, throw null raises a
                // NullPointerException.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    throw null;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
