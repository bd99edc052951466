package revenue;

/** Stand-in for the in-tree SDK's impression record type (its file is missing; the SDK is not rebuilt): what the app reads of a shown ad. */
public interface AdImpression {
    int getFormatId();

    String getUnitId();

    String getNetworkName();

    String getDisplayName();

    String getPlacementUnitId();

    double getRevenueUsd();

    int getPrecisionType();
}
