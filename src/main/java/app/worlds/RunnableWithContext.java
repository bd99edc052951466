package app.worlds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talderex.buildingsformcpe.R;

/**
 * The "no games" screen's install buttons (kind 0): opens the store page of the game whose button was clicked, through
 * the store app first and the Play web page if no store app takes it. The packages are the games the worlds list
 * recognises (WorldsListTask).
 */
public final class RunnableWithContext implements View.OnClickListener {
    public final Context context;
    public final int kind;

    public RunnableWithContext(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String packageName = id == R.id.install_craft_world_btn ? "com.build.vip.realm.city"
                : id == R.id.install_crafting_and_building_btn ? "com.mmircil.cnb2" : "com.mojang.minecraftpe";
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                // Neither the store app nor a browser can open it: the click does nothing.
            }
        }
    }
}
