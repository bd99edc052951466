package app.core;

/** Stand-in for the media player's description of the data a load is for (not in the tree). */
public final class LoadData {
    public final int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
