package measurement;

import android.app.job.JobParameters;

/**
 * Callback that is given the JobParameters of a job to finish.
 */
public interface JobCallback {
    void finishJob(JobParameters params);
}
