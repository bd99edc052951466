/*
 * Holds one fetched page of the online catalog: the buildings kept, the offset to request next,
 * whether more pages follow, and a raw item count that is separate from the list size. Equality
 * compares all four fields, and the list is compared element by element through its own equals.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;

import java.util.ArrayList;
import java.util.List;


public final class CatalogPage {
    /**
     * The list is mutable and getBuildings returns this same instance, so changes made through
     * either one affect equals and hashCode.
     */
    public final ArrayList<BuildingOnline> buildings;
    public final int nextFrom;
    public final boolean hasMore;
    public final int rawItemCount;

    public CatalogPage(ArrayList<BuildingOnline> buildings, int nextFrom, boolean hasMore, int rawItemCount) {
        this.buildings = buildings;
        this.nextFrom = nextFrom;
        this.hasMore = hasMore;
        this.rawItemCount = rawItemCount;
    }

    public final List<BuildingOnline> getBuildings() {
        return buildings;
    }

    public final boolean getHasMore() {
        return hasMore;
    }

    public final int getNextFrom() {
        return nextFrom;
    }

    public final int getRawItemCount() {
        return rawItemCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CatalogPage && this.buildings.equals(((CatalogPage) obj).buildings) && this.nextFrom == ((CatalogPage) obj).nextFrom && this.hasMore == ((CatalogPage) obj).hasMore && this.rawItemCount == ((CatalogPage) obj).rawItemCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order as ((buildings*31 + nextFrom)*31 + hasMore)*31 + rawItemCount.
        // For example, a list hash of 1 with nextFrom 20, hasMore true (1231) and rawItemCount 25
        // gives 51, then 1581, then 2812, then 87172, and finally 87197.
        int result = this.buildings.hashCode();
        result = (result * 31 + Integer.hashCode(nextFrom)) * 31;
        result = (result + Boolean.hashCode(hasMore)) * 31;
        return Integer.hashCode(rawItemCount) + result;
    }

    @Override
    public final String toString() {
        return "CatalogPage(buildings=" + this.buildings + ", nextFrom=" + this.nextFrom + ", hasMore=" + this.hasMore + ", rawItemCount=" + this.rawItemCount + ')';
    }
}
