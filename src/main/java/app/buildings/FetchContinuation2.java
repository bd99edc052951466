package app.buildings;

public final class FetchContinuation2 extends kt.c_2 {
    public st.l_2 handler;
    public final BuildingDownloader owner;
    public Object result;
    public int resumeFlags;

    public FetchContinuation2(BuildingDownloader buildingDownloader, kt.c_2 continuation) {
        super(continuation);
        this.owner = buildingDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call to downloadBuilding as a resumption of the saved
        // state.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.downloadBuilding(null, null, null, false, null, this);
    }
}
