/*
 * Metadata entry holding a string key, a raw byte value and two int tags, locale and
 * typeIndicator, that can be written to and rebuilt from an Android Parcel. Equality covers all
 * four fields, and the byte array is compared by content. toString uses typeIndicator to choose
 * how the bytes are shown: as decoded text, a float, an int, or hex.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import media.MetadataItem;

import java.util.Arrays;

import auth.ParcelCreator;

import decoding.ByteDecoder;
import hashing.HashUtil;
import util.ByteUtil;
import util.StringAppender;

public final class MdtaEntry implements MetadataItem {
    public static final Parcelable.Creator<MdtaEntry> CREATOR = new ParcelCreator(19);
    public final String key;
    public final int locale;
    public final int typeIndicator;
    public final byte[] value;

    public MdtaEntry(String key, byte[] value, int locale, int typeIndicator) {
        this.key = key;
        this.value = value;
        this.locale = locale;
        this.typeIndicator = typeIndicator;
    }

    /**
     * Fields are read in the order writeToParcel writes them: key, value, locale, typeIndicator.
     */
    public MdtaEntry(Parcel parcel) {
        String readString = parcel.readString();
        int i = ByteUtil.FLAGS;
        this.key = readString;
        this.value = parcel.createByteArray();
        this.locale = parcel.readInt();
        this.typeIndicator = parcel.readInt();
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
        if (other != null && MdtaEntry.class == other.getClass()) {
            MdtaEntry mdtaEntry = (MdtaEntry) other;
            // Arrays.equals compares contents, so entries with equal but distinct arrays are
            // equal; key.equals assumes key is non-null.
            if (this.key.equals(mdtaEntry.key) && Arrays.equals(this.value, mdtaEntry.value) && this.locale == mdtaEntry.locale && this.typeIndicator == mdtaEntry.typeIndicator) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int keyHash = HashUtil.combine(527, 31, this.key);
        return ((Arrays.hashCode(this.value) + keyHash) * 31 + this.locale) * 31 + this.typeIndicator;
    }

    @Override
    public final String toString() {
        byte[] bytes = this.value;
        int type = this.typeIndicator;
        String format;
        // A typeIndicator of 1 gives decoded text, 23 gives a float and 67 gives an int; any other
        // value falls through to hex.
        if (type != 1) {
            if (type != 23) {
                if (type != 67) {
                    int flags = ByteUtil.FLAGS;
                    // two lowercase hex digits per byte
                    StringBuilder hex = new StringBuilder(bytes.length * 2);
                    for (int i = 0; i < bytes.length; i++) {
                        // The & 0xf mask strips sign extension: byte 0xA0 is -96, -96 >> 4 is -6,
                        // and -6 & 0xf is 10, giving 'a'. So {0x1F, 0xA0} prints as 1fa0.
                        hex.append(Character.forDigit(bytes[i] >> 4 & 0xf, 16));
                        hex.append(Character.forDigit(bytes[i] & 0xf, 16));
                    }
                    format = hex.toString();
                } else {
                    format = String.valueOf(ByteDecoder.decodeInt(bytes));
                }
            } else {
                // The decoded int is reinterpreted as IEEE-754 bits, not converted, so an int of
                // 0x3F800000 prints as 1.0.
                format = String.valueOf(Float.intBitsToFloat(ByteDecoder.decodeInt(bytes)));
            }
        } else {
            format = ByteUtil.decodeString(bytes);
        }
        StringBuilder sb = new StringBuilder("mdta: key=");
        return StringAppender.appendFields(this.key, ", value=", sb, format);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeByteArray(this.value);
        parcel.writeInt(this.locale);
        parcel.writeInt(this.typeIndicator);
    }
}
