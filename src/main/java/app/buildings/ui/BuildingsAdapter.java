/*
 * Shows offline buildings as cards in a RecyclerView and wires each card's buttons to three
 * BuildingActionHandler callbacks through BuildingClickListener. The compact and editorMode flags,
 * fixed at construction, decide which buttons show, what the save button says and where the
 * preview image comes from. items is filled from outside and read by position while binding. The
 * visit tracker follows the adapter's attach and detach.
 */
package app.buildings.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.p1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.buildings.OfflineBuildings;
import app.buildings.BuildingViewHolder;
import app.buildings.CatalogVisitTracker;
import app.buildings.ImageLoader;
import app.buildings.OfflineCatalog;
import app.buildings.Storage;
import app.buildings.SwitchCallback2;
import app.buildings.ThemeController;
import app.dispatch6.Logger2;
import app.dispatch7.SwitchTask;

import com.talderex.buildingsformcpe.BuildingOffline;
import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.DeferredDraweeView;

import java.io.File;
import java.util.ArrayList;

public final class BuildingsAdapter extends RecyclerView.Adapter {
    public final boolean compact;
    public final boolean editorMode;
    public final BuildingActionHandler onInstall;
    public final BuildingActionHandler onPreview;
    public final BuildingActionHandler onDelete;
    /**
     * Raw list whose entries are cast to BuildingOffline on bind; it starts empty and nothing in
     * this class adds to it.
     */
    public final ArrayList items;
    public final CatalogVisitTracker attacher;

    public BuildingsAdapter(boolean compact, boolean editorMode, BuildingActionHandler onInstall,
            BuildingActionHandler onPreview, BuildingActionHandler onDelete) {
        this.compact = compact;
        this.editorMode = editorMode;
        this.onInstall = onInstall;
        this.onPreview = onPreview;
        this.onDelete = onDelete;
        this.items = new ArrayList();
        // The tracker gets two callbacks built on this adapter; BuildingClickListener calls it
        // before install and preview.
        this.attacher = new CatalogVisitTracker(new SwitchTask(this, 10), new SwitchCallback2(this, 3));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean editorMode = this.editorMode;
        boolean compact = this.compact;
        holder.getClass();
        if (holder instanceof BuildingViewHolder) {
            BuildingOffline offline = (BuildingOffline) this.items.get(position);
            BuildingViewHolder viewHolder = (BuildingViewHolder) holder;
            View imageContainer = viewHolder.imageContainer;
            View deleteButton = viewHolder.deleteButton;
            Button saveButton = viewHolder.saveButton;
            Button eyeButton = viewHolder.eyeButton;
            viewHolder.buildingName.setText(offline.getName());
            // Delete is VISIBLE (0) only when neither compact nor editorMode is set and GONE (8)
            // otherwise; e.g. compact=false with editorMode=true hides it.
            deleteButton.setVisibility(!compact && !editorMode ? 0 : 8);
            View menuButton = viewHolder.menuButton;
            // The menu, author and metadata rows may be absent from the inflated layout, hence the
            // null checks; when present they are always hidden.
            if (menuButton != null) {
                menuButton.setVisibility(8);
            }
            View authorRow = viewHolder.authorRow;
            if (authorRow != null) {
                authorRow.setVisibility(8);
            }
            View metadataRow = viewHolder.metadataRow;
            if (metadataRow != null) {
                metadataRow.setVisibility(8);
            }
            eyeButton.setText(holder.itemView.getContext().getString(R.string.preview));
            saveButton.setText(holder.itemView.getContext().getString(R.string.download));
            // Editor mode turns the card into a single paste action. The download row's weight sum
            // becomes 1, and the action container and eye button are hidden. The save button loses
            // its start margin and is relabelled.
            if (editorMode) {
                View itemView = holder.itemView;
                LinearLayout downloadRow = (LinearLayout) itemView.findViewById(R.id.downloadTextAndButton);
                if (downloadRow != null) {
                    downloadRow.setWeightSum(1.0F);
                }
                View actionContainer = itemView.findViewById(R.id.card_action_container);
                if (actionContainer != null) {
                    actionContainer.setVisibility(8);
                }
                View saveView = itemView.findViewById(R.id.save_btn);
                if (saveView != null) {
                    ViewGroup.LayoutParams layoutParams = saveView.getLayoutParams();
                    ViewGroup.MarginLayoutParams params;
                    // The margin is changed only when the save button's params are LinearLayout
                    // params; any other kind is left alone.
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        params = (LinearLayout.LayoutParams) layoutParams;
                    } else {
                        params = null;
                    }
                    if (params != null) {
                        params.setMarginStart(0);
                        saveView.setLayoutParams(params);
                    }
                }
                eyeButton.setVisibility(8);
                saveButton.setText(holder.itemView.getContext().getString(R.string.editor_paste));
            }
            if (imageContainer != null) {
                imageContainer.setContentDescription(offline.getName());
            }
            DeferredDraweeView buildingImage = viewHolder.buildingImage;
            if (buildingImage != null) {
                // Clearing to Uri.EMPTY first keeps a recycled holder from showing the previous
                // building while the new image loads or when no image is found.
                buildingImage.setImageURI(Uri.EMPTY);
                // Compact cards load the building's preview URI. Full cards look in the cached
                // catalog's images directory for a file named from the key and the .jpeg suffix,
                // and keep the blank image if that file does not exist.
                if (compact) {
                    Handler handler = ImageLoader.INSTANCE.getMainHandler();
                    ImageLoader.INSTANCE.loadImage(buildingImage, OfflineBuildings.previewUri(offline), null);
                } else {
                    OfflineCatalog catalog = OfflineCatalog.INSTANCE;
                    Storage storage = OfflineCatalog.cachedCatalog;
                    // When the catalog is not loaded yet the method returns here, so none of the
                    // click listeners below are set during this bind.
                    if (storage == null) {
                        Logger2.d("OfflineBuildingsManager is not ready");
                        return;
                    }
                    File storageImagesDir = storage.getImagesDir();
                    String imageName = p1_2.j(offline.getKey(), ".jpeg");
                    File imageFile = new File(storageImagesDir, imageName);
                    if (imageFile.exists()) {
                        Handler handler = ImageLoader.INSTANCE.getMainHandler();
                        Uri uri = Uri.fromFile(imageFile);
                        ImageLoader.INSTANCE.loadImage(buildingImage, uri, null);
                    }
                }
            }
            // Listener kinds: 0 for save/install, 1 for the image tap and 2 for the eye button
            // (both preview), 3 for delete. The image container is optional, so its listener is
            // set only when it exists.
            saveButton.setOnClickListener(new BuildingClickListener(this, offline, 0));
            if (imageContainer != null) {
                imageContainer.setOnClickListener(new BuildingClickListener(this, offline, 1));
            }
            eyeButton.setOnClickListener(new BuildingClickListener(this, offline, 2));
            deleteButton.setOnClickListener(new BuildingClickListener(this, offline, 3));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        super.onAttachedToRecyclerView(recyclerView);
        // The tracker is attached after the super call here; onDetachedFromRecyclerView detaches
        // it before its super call, the reverse order.
        this.attacher.attach(recyclerView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        Context context = parent.getContext();
        // The card layout follows the current theme: building_card when dark,
        // building_card_classic otherwise. attachToRoot is false because the RecyclerView adds the
        // view itself.
        View inflated = from.inflate(
                ThemeController.isDarkTheme(context)
                        ? R.layout.building_card
                        : R.layout.building_card_classic, parent, false);
        return new BuildingViewHolder(inflated);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        this.attacher.detach();
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
