/*
 * Value type for a native ad's prepared assets: four id-keyed LinkedHashMaps of data, image, title
 * and video entries, plus a list of failed assets. getDataString and getImageUri each read one
 * entry by id. equals, hashCode and toString all cover the same five collections, so two instances
 * with equal contents compare and hash equal.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import android.net.Uri;

import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PreparedNativeAssets {
    public final LinkedHashMap data;
    public final LinkedHashMap images;
    public final LinkedHashMap titles;
    public final LinkedHashMap videos;
    public final ArrayList failedAssets;

    public PreparedNativeAssets(LinkedHashMap data,
                                LinkedHashMap images,
                                LinkedHashMap titles,
                                LinkedHashMap videos,
                                ArrayList failedAssets) {
        this.data = data;
        this.images = images;
        this.titles = titles;
        this.videos = videos;
        this.failedAssets = failedAssets;
        // The lazy value built here is never stored.
        a8.MergedLambda initializer = new a8.MergedLambda(this, 15);
        LazyKt.lazy(initializer);
    }

    /**
     * The int id is autoboxed to an Integer key, and a missing id yields null; the cast assumes
     * that data maps to DataAsset values.
     */
    public final String getDataString(int id) {
        DataAsset dataAsset = (DataAsset) data.get(id);
        if (dataAsset != null) {
            return dataAsset.value;
        }
        return null;
    }

    /**
     * Same lookup over images, cast to ServiceRequest; it returns that entry's uri, or null when
     * the id is absent.
     */
    public final Uri getImageUri(int id) {
        ServiceRequest image = (ServiceRequest) images.get(id);
        if (image != null) {
            return image.uri;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PreparedNativeAssets) {
                PreparedNativeAssets other = (PreparedNativeAssets) obj;
                if (this.data.equals(other.data) && this.images.equals(other.images) && this.titles.equals(other.titles) && this.videos.equals(other.videos) && this.failedAssets.equals(other.failedAssets)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes as ((((data*31+images)*31+titles)*31+videos)*31+failed). For example,
        // hashes 1, 2, 3, 4 and 5 step through 31, 1023, 31806 and 986110, then end at 986115.
        int hash = this.data.hashCode() * 31;
        int hash2 = (this.images.hashCode() + hash) * 31;
        int hash3 = (this.titles.hashCode() + hash2) * 31;
        int hash4 = (this.videos.hashCode() + hash3) * 31;
        return hash4 + this.failedAssets.hashCode();
    }

    @Override
    public final String toString() {
        return "PreparedNativeAssets(data=" + this.data + ", images=" + this.images + ", titles=" + this.titles + ", videos=" + this.videos + ", failedAssets=" + this.failedAssets + ')';
    }
}
