/*
 * AlertDialog builder whose theme comes from the same helper BaseDialogFragment uses. Its show()
 * builds the dialog, passes it to the same second helper as BaseDialogFragment, and only then
 * displays it.
 */
package app.worlds;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class WorldDialogBuilder extends AlertDialog.Builder {
    public WorldDialogBuilder(Context context) {
        super(context,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2.M(0, context));
    }

    @Override
    public final AlertDialog show() {
        AlertDialog dialog = create();
        dialog.create();
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2.q0(dialog);
        dialog.show();
        return dialog;
    }
}
