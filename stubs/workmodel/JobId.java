package workmodel;

/** Stand-in for the work library's job id under a renamed name (not in the tree): a work spec id and its generation. */
public final class JobId {
    public final String workSpecId;
    public final int generation;

    public JobId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JobId && ((JobId) other).workSpecId.equals(workSpecId) && ((JobId) other).generation == generation;
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }
}
