package ads;

/** Stand-in for a type of the in-tree mediation SDK (its file is missing; the SDK is not rebuilt): a loaded banner's price record (the merged app.buildings.UniqueNameTracker holding the placement). */
public interface PriceInfo {
}
