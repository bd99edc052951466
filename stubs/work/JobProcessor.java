package work;

import workmodel.JobId;

/** Stand-in for the work library's processor under a renamed name (not in the tree): told when a job has finished. */
public interface JobProcessor {
    void onJobFinished(JobId id, boolean needsReschedule);
}
