/*
 * Work item for the path that starts the service directly. It keeps the intent with the start id
 * it arrived under, and completing the item calls stopSelf with that id.
 */
package app.minevel.push;

import android.content.Intent;

public final class ServiceWorkItem implements WorkItem2 {
    public final Intent intent;
    public final JobIntentServiceBase service;
    public final int startId;

    public ServiceWorkItem(JobIntentServiceBase service, Intent intent, int startId) {
        super();
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    @Override
    public final void complete() {
        // stopSelf(startId) stops the service only if startId is its most recent start request, so
        // completing an older item does not end a service that has newer starts.
        this.service.stopSelf(this.startId);
    }

    @Override
    public final Intent getIntent() {
        return this.intent;
    }
}
