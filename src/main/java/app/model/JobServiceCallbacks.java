/*
 * Methods a job service forwards: job start, job stop by id, and intents.
 */
package app.model;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallbacks {
	void startJob(final JobParameters parameters);
	boolean stopJob(final int jobId);
	void handleIntent(final Intent intent);
}
