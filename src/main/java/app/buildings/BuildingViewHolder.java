/*
 * Holds the child views of one building list row so an adapter can bind data without repeating
 * view lookups. The constructor finds each view by id once and keeps it in a public final field.
 * Any id missing from the inflated layout leaves its field null, so binding code has to check the
 * optional views. The image area is optional too: when the row has no DeferredDraweeView,
 * imageContainer falls back to a plain placeholder view.
 */
package app.buildings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.DeferredDraweeView;

import com.facebook.drawee.drawable.ScalingUtils;

public final class BuildingViewHolder extends RecyclerView.ViewHolder {
    public final TextView buildingName;
    public final TextView recommendationReason;
    public final TextView buildingAuthor;
    /**
     * The one view for the image area, whichever layout was inflated: the drawee when present,
     * otherwise the no-drawee placeholder.
     */
    public final View imageContainer;
    public final TextView postingDate;
    public final View authorRow;
    public final View metadataRow;
    public final Button saveButton;
    public final TextView downloadsAmount;
    public final TextView likesAmount;
    public final ImageButton likeButton;
    public final ImageButton deleteButton;
    public final Button eyeButton;
    public final ImageButton menuButton;
    /**
     * Null when the layout has no building_image; the constructor only configures it when it
     * exists.
     */
    public final DeferredDraweeView buildingImage;

    public BuildingViewHolder(final View itemView) {
        super(itemView);
        this.buildingName = (TextView) itemView.findViewById(R.id.building_name);
        this.recommendationReason = (TextView) itemView.findViewById(R.id.recommendation_reason);
        this.buildingAuthor = (TextView) itemView.findViewById(R.id.building_author);
        this.buildingImage = (DeferredDraweeView) itemView.findViewById(R.id.building_image);
        // The placeholder id is looked up only when the drawee is absent. If the layout has
        // neither view, imageContainer is null.
        imageContainer = this.buildingImage != null ? this.buildingImage : itemView.findViewById(R.id.building_image_no_drawee);
        if (this.buildingImage != null) {
            // FIT_CENTER scales the loaded picture to fit inside the view and keeps its aspect
            // ratio, so no part of the preview is cropped.
            this.buildingImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        this.postingDate = (TextView) itemView.findViewById(R.id.posting_date);
        this.authorRow = itemView.findViewById(R.id.building_author_row);
        this.metadataRow = itemView.findViewById(R.id.building_metadata);
        this.saveButton = (Button) itemView.findViewById(R.id.save_btn);
        final LinearLayout buttonsLayout = (LinearLayout) itemView.findViewById(R.id.downloadTextAndButton);
        this.downloadsAmount = (TextView) itemView.findViewById(R.id.downloadsAmount);
        this.likesAmount = (TextView) itemView.findViewById(R.id.likesAmount);
        this.likeButton = (ImageButton) itemView.findViewById(R.id.building_like_btn);
        this.deleteButton = (ImageButton) itemView.findViewById(R.id.delete_btn);
        this.eyeButton = (Button) itemView.findViewById(R.id.eye_btn);
        this.menuButton = (ImageButton) itemView.findViewById(R.id.building_menu_btn);
    }
}
