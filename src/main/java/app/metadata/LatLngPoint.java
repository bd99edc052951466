/*
 * Immutable latitude/longitude pair of floats that can be written to and rebuilt from an Android
 * Parcel and compared by exact value. The public constructor checks ranges, and the Parcel
 * constructor reads the floats back in the order writeToParcel writes them.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import media.MetadataItem;

import auth.ParcelCreator;

import events.EventMapper;
import util.Validation;

public final class LatLngPoint implements MetadataItem {
    public static final Parcelable.Creator<LatLngPoint> CREATOR = new ParcelCreator(20);
    public final float latitude;
    public final float longitude;

    public LatLngPoint(float latitude, float longitude) {
        // Bounds are inclusive, so 90.0f passes while 90.5f makes checkArgument reject the pair.
        Validation.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * No range check on this path, so values come back exactly as written.
     */
    public LatLngPoint(Parcel parcel) {
        this.latitude = parcel.readFloat();
        this.longitude = parcel.readFloat();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && LatLngPoint.class == other.getClass()) {
            LatLngPoint latLngPoint = (LatLngPoint) other;
            if (this.latitude == latLngPoint.latitude && this.longitude == latLngPoint.longitude) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The result is 31 * (527 + hash(latitude)) + hash(longitude).
        int hashFloat = (EventMapper.hashFloat(this.latitude) + 527) * 31;
        return EventMapper.hashFloat(this.longitude) + hashFloat;
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Latitude is written first; swapping this order on either side would swap the
        // coordinates.
        parcel.writeFloat(this.latitude);
        parcel.writeFloat(this.longitude);
    }
}
