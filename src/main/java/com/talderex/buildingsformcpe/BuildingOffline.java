package com.talderex.buildingsformcpe;

/**
 * A building kept on the device: a bundled one (source "bundled:&lt;category&gt;") or one saved from
 * the catalog ("offline"). Its archive is named by {@link #id}, which is also its file key.
 */
public class BuildingOffline extends BuildingOnline
{
    /** Position in its list. */
    public int index;
    public String source;
    /** The archive's name without ".zip". */
    public String id;

    public BuildingOffline()
    {
    }

    public BuildingOffline(int index, String source, String name, int topY, int bottomY, int chunksOnX,
                           int chunksOnY, int worldTop, String id)
    {
        super(name, topY, bottomY, chunksOnX, chunksOnY, worldTop, id, "", "", 0, 0);
        this.index = index;
        this.source = source;
        this.id = id;
        setKey(id);
    }
}
