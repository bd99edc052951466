/*
 * Immutable value holder for the nine label strings used by the add-on placement UI, such as the
 * form title, the preview actions, the place action and the cancel action. equals, hashCode and
 * toString each cover all nine fields, so two instances with the same labels are interchangeable
 * as map keys or in comparisons.
 */
package com.talderex.isometricviewer.addon;

import java.util.Objects;

public final class AddonUiText {
    public final String cancel;
    public final String clearPreview;
    public final String formTitle;
    public final String movePreviewHere;
    public final String placeAtPreview;
    public final String placeHere;
    public final String placePrefix;
    public final String previewAndLock;
    public final String toolOptions;

    /**
     * Parameters come in a different order from the field declarations: placePrefix first, then
     * toolOptions and formTitle, with cancel last. Callers pass the strings by position, so they
     * must follow this order.
     */
    public AddonUiText(String placePrefix, String toolOptions, String formTitle, String placeAtPreview, String movePreviewHere, String clearPreview, String previewAndLock, String placeHere, String cancel) {
        this.placePrefix = placePrefix;
        this.toolOptions = toolOptions;
        this.formTitle = formTitle;
        this.placeAtPreview = placeAtPreview;
        this.movePreviewHere = movePreviewHere;
        this.clearPreview = clearPreview;
        this.previewAndLock = previewAndLock;
        this.placeHere = placeHere;
        this.cancel = cancel;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once. Otherwise each field is compared with String.equals
        // called on this instance's value. A null field on this side therefore throws
        // NullPointerException, while a null on the other side only gives false.
        if (this != obj) {
            if (!(obj instanceof AddonUiText)) {
                return false;
            }
            AddonUiText addonUiText = (AddonUiText) obj;
            if (!this.placePrefix.equals(addonUiText.placePrefix) || !this.toolOptions.equals(addonUiText.toolOptions) || !this.formTitle.equals(addonUiText.formTitle) || !this.placeAtPreview.equals(addonUiText.placeAtPreview) || !this.movePreviewHere.equals(addonUiText.movePreviewHere) || !this.clearPreview.equals(addonUiText.clearPreview) || !this.previewAndLock.equals(addonUiText.previewAndLock) || !this.placeHere.equals(addonUiText.placeHere) || !this.cancel.equals(addonUiText.cancel)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts null fields and hashes the nine values in constructor order.
        // Instances that are equal under equals therefore hash the same.
        return Objects.hash(this.placePrefix, this.toolOptions, this.formTitle, this.placeAtPreview, this.movePreviewHere, this.clearPreview, this.previewAndLock, this.placeHere, this.cancel);
    }

    @Override
    public final String toString() {
        // The text starts with "Text(" rather than the class name, and each label is printed as
        // is, without quotes.
        StringBuilder sb = new StringBuilder("Text(placePrefix=");
        sb.append(this.placePrefix);
        sb.append(", toolOptions=");
        sb.append(this.toolOptions);
        sb.append(", formTitle=");
        sb.append(this.formTitle);
        sb.append(", placeAtPreview=");
        sb.append(this.placeAtPreview);
        sb.append(", movePreviewHere=");
        sb.append(this.movePreviewHere);
        sb.append(", clearPreview=");
        sb.append(this.clearPreview);
        sb.append(", previewAndLock=");
        sb.append(this.previewAndLock);
        sb.append(", placeHere=");
        sb.append(this.placeHere);
        sb.append(", cancel=");
        return sb.append(this.cancel).append(")").toString();
    }
}
