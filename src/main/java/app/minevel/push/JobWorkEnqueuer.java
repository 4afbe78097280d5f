/*
 * Hands intents to the JobScheduler as work items of a single job. The constructor builds one
 * JobInfo for the given component and job id and looks up the scheduler. Each enqueue call then
 * wraps the intent in a JobWorkItem and submits it under that same JobInfo through JobCompat.
 */
package app.minevel.push;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.compat.JobCompat;

public final class JobWorkEnqueuer extends WorkItem {
    public final JobInfo jobInfo;
    public final JobScheduler jobScheduler;

    public JobWorkEnqueuer(Context context, ComponentName component, int jobId) {
        super(component);
        this.ensureJobId(jobId);
        // An override deadline of 0 lets the job run as soon as it is scheduled, with no wait on
        // other constraints.
        this.jobInfo = new JobInfo.Builder(jobId, component).setOverrideDeadline(0).build();
        // The scheduler is fetched through the application context, not the context passed in.
        this.jobScheduler = (JobScheduler)context.getApplicationContext().getSystemService(Context
                .JOB_SCHEDULER_SERVICE);
    }

    @Override
    public final void enqueue(Intent intent) {
        JobWorkItem item = JobCompat.createWorkItem(intent);
        JobCompat.enqueue(this.jobScheduler, this.jobInfo, item);
    }
}
