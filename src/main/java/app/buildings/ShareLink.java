/*
 * Immutable value describing a share link: the URL, the referral id it carries and the building
 * reference it points to. Equality compares all three strings.
 */
package app.buildings;

import app.view.ViewUtils;
import hashing.HashUtil;

/**
 * A built share URL, the referral id it carries, and the building ref it points at.
 */
public final class ShareLink {
    public final String url;
    public final String referralId;
    public final String buildingRef;

    public ShareLink(String url, String referralId, String buildingRef) {
        this.url = url;
        this.referralId = referralId;
        this.buildingRef = buildingRef;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShareLink) {
                ShareLink other = (ShareLink) o;
                // All three fields must match; a null field in this object throws
                // NullPointerException here instead of comparing.
                if (url.equals(other.url) && referralId.equals(other.referralId) && buildingRef.equals(other.buildingRef)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the url hash with referralId through HashUtil and adds the buildingRef hash, using
        // the same fields as equals.
        int hash = HashUtil.hashWith(url.hashCode() * 31, 31, referralId);
        return buildingRef.hashCode() + hash;
    }

    @Override
    public String toString() {
        return ViewUtils.finishWith(HashUtil.builderOf("ShareLink(url=", url, ", referralId=", referralId, ", buildingRef="), buildingRef, ")");
    }
}
