/*
 * Immutable value record for a building reference: key, category, creation time, published and
 * verified flags, and a generation string. All six fields take part in equals, hashCode and
 * toString. Two refs that differ in any one field are therefore distinct keys in hash-based
 * collections and print differently.
 */
package app.buildings;

import hg.HashUtil;
import yd.BuilderUtils;

public final class AuthoredBuildingRef {
    public final String category;
    public final long createdAt;
    public final String generation;
    public final String key;
    public final boolean published;
    public final boolean verified;

    public AuthoredBuildingRef(String key, String category, long createdAt, boolean published, boolean verified, String generation) {
        this.key = key;
        this.category = category;
        this.createdAt = createdAt;
        this.published = published;
        this.verified = verified;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once. Otherwise the other object must be an AuthoredBuildingRef
        // whose six fields all match. The String fields are compared by calling equals on this
        // instance's values, so key, category and generation must be non-null here.
        if (this != obj) {
            if (!(obj instanceof AuthoredBuildingRef)) {
                return false;
            }
            AuthoredBuildingRef authoredBuildingRef = (AuthoredBuildingRef) obj;
            if (!this.key.equals(authoredBuildingRef.key) || !this.category.equals(authoredBuildingRef.category) || this.createdAt != authoredBuildingRef.createdAt || this.published != authoredBuildingRef.published || this.verified != authoredBuildingRef.verified || !this.generation.equals(authoredBuildingRef.generation)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields through the helpers with a multiplier of 31, in the order key,
        // category, createdAt, published, verified. The generation hash is added at the end. Only
        // fields that equals compares are read, so equal refs always hash alike.
        return this.generation.hashCode() + BuilderUtils.hashBoolean(BuilderUtils.hashBoolean(HashUtil.hashLong(HashUtil.hashString(this.key.hashCode() * 31, 31, this.category), 31, this.createdAt), 31, this.published), 31, this.verified);
    }

    public final String toString() {
        String key = this.key;
        String category = this.category;
        long createdAt = this.createdAt;
        boolean published = this.published;
        boolean verified = this.verified;
        String generation = this.generation;
        // The helper seeds the builder with the class label, key and category. The rest are
        // appended in order, giving text such as "AuthoredBuildingRef(key=k1, category=houses,
        // createdAt=5, published=true, verified=false, generation=g2)".
        StringBuilder builder = HashUtil.startBuilder("AuthoredBuildingRef(key=", key, ", category=", category, ", createdAt=");
        builder.append(createdAt);
        builder.append(", published=");
        builder.append(published);
        builder.append(", verified=");
        builder.append(verified);
        builder.append(", generation=");
        builder.append(generation);
        builder.append(")");
        return builder.toString();
    }
}
