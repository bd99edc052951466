/*
 * List adapter that shows world entries with a name, a last-played date, a thumbnail and an
 * optional settings or export button. The constructor sorts the given list in place by
 * WorldEntry's natural order and then reverses it, which also reorders the caller's list. getView
 * reuses row views through a WorldItemViews tag, loads the thumbnail through an image request, and
 * wires the row button to ClickHandler2 with the entry.
 */
package app.worlds;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.DeferredDraweeView;
import com.talderex.isometricviewer.engine.ClickHandler2;
import com.talderex.isometricviewer.engine.NativeRuntime;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public final class WorldListAdapter extends BaseAdapter {
    public final boolean showSettings;
    public WeakReference activityRef;
    public ArrayList<WorldEntry> worlds;

    /**
     * A null list becomes a new empty list. Otherwise the list is kept by reference, so later
     * changes by the caller are seen by getCount and getView.
     */
    public WorldListAdapter(ArrayList worlds, boolean showSettings) {
        this.showSettings = showSettings;
        if (worlds == null) {
            this.worlds = new ArrayList<>();
            return;
        }
        this.worlds = worlds;
        // Sorting then reversing gives descending natural order; for example, a comparison
        // ascending by date would list the newest world first.
        Collections.sort(worlds);
        Collections.reverse(this.worlds);
    }

    @Override
    public final int getCount() {
        return worlds != null ? worlds.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions return null, and getView then leaves a recycled row's earlier
        // contents unchanged.
        if (worlds != null && position >= 0 && position < worlds.size())
            return worlds.get(position);
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final WorldItemViews views;
        View v;
        if (convertView == null) {
            views = new WorldItemViews();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // If the main layout throws InflateException, the no-drawee layout is used instead;
            // later code checks thumbnailView and menuButton for null before using them.
            try {
                v = inflater.inflate(R.layout.single_world, parent, false);
            } catch (InflateException e) {
                v = inflater.inflate(R.layout.single_world_no_drawee, parent, false);
            }
            views.titleView = v.findViewById(R.id.world_name);
            views.subtitleView = v.findViewById(R.id.world_date);
            views.thumbnailView = v.findViewById(R.id.world_icon);
            views.menuButton = v.findViewById(R.id.setting_btn);
            v.setTag(views);
            app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, v, "world_row");
        } else {
            v = convertView;
            views = (WorldItemViews) v.getTag();
        }
        final WorldEntry entry = (WorldEntry) getItem(position);

        if (entry != null) {
            final String imagePath = entry.summary;
            final int formatVersion = entry.formatVersion;
            // A formatVersion 3 entry counts as saved only when NativeRuntime.hasSavedVersion
            // confirms it. Saved entries show a fixed label in place of the date and get the
            // export button.
            final boolean isSavedApp = formatVersion == 3
                    && NativeRuntime.hasSavedVersion(parent.getContext(), entry.label, entry.subtitle);
            views.titleView.setText(entry.folderName);
            views.subtitleView.setText(WorldEntry.DATE_FORMAT.format(entry.lastPlayed));

            if (isSavedApp) {
                views.subtitleView.setText(R.string.saved_world_app);
            }

            if (views.thumbnailView != null) {
                final DeferredDraweeView dv = views.thumbnailView;
                final GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) dv.getHierarchy();
                hierarchy.setPlaceholderImage(R.drawable.world_ic);
                final File previewFile = NativeRuntime.previewFile(parent.getContext(),
                        NativeRuntime.sourceKey(entry));

                // lastModified is 0 when the preview file does not exist, which selects the
                // fallback sources. Otherwise the modification time goes into a revision query
                // parameter, so an updated preview gets a different URI.
                long cacheRevision = previewFile.lastModified();
                // prefer the editor preview, then the world's image file, then its icon
                final Uri imageUri = (cacheRevision == 0)
                        ? (imagePath != null)
                        ? Uri.parse("file://" + imagePath)
                        : (entry.iconUri != null ? entry.iconUri : Uri.parse("null"))
                        : Uri.fromFile(previewFile)
                        .buildUpon()
                        .appendQueryParameter("revision",
                                String.valueOf(cacheRevision))
                        .build();
                final ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);
                // Images are decoded down to at most 256 by 144 pixels rather than at full size.
                requestBuilder.setResizeOptions(new ResizeOptions(256, 144));
                dv.setImageRequest(requestBuilder.build());
            }

            // The button shows only when settings are enabled and the entry is format 1 or saved.
            // Other entries hide it and clear its listener, so a recycled row does not keep a
            // stale click handler.
            if (showSettings && (formatVersion == 1 || isSavedApp) && views.menuButton != null) {
                views.menuButton.setVisibility(View.VISIBLE);
                // Keeping the button unfocusable lets the list row itself still receive item
                // clicks.
                views.menuButton.setFocusable(false);
                views.menuButton.setFocusableInTouchMode(false);
                views.menuButton.setImageResource(isSavedApp
                        ? 2131231329
                        : R.drawable.settings);
                views.menuButton.setContentDescription(parent.getContext().getString(isSavedApp
                        ? R.string.editor_export_world : R.string.saved_world_settings));
                views.menuButton.setOnClickListener(
                        new ClickHandler2(this, isSavedApp, entry));
            } else if (views.menuButton != null) {
                views.menuButton.setVisibility(View.GONE);
                views.menuButton.setOnClickListener(null);
            }
        }

        return v;
    }
}
