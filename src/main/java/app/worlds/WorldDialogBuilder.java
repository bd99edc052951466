package app.worlds;

import android.content.Context;

public final class WorldDialogBuilder extends j.i_2 {
    public WorldDialogBuilder(Context context) {
        super(context,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2.M(0, context));
    }

    /**
     * Creates the dialog and passes it to q0 before showing it, then returns it.
     */
    @Override
    public final j.j_2 j() {
        j.j_2 dialog = create();
        dialog.create();
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2.q0(dialog);
        dialog.show();
        return dialog;
    }
}
