package app.scheduler;

import nd.Scheduler;

import Gd.Exceptions;

public abstract class SchedulerHolder {

    public static final Scheduler scheduler;

    static {
        // A null or throwing source aborts class loading. Otherwise the field is set exactly once.
        HandlerScheduler schedl;
        try {
            schedl = SchedulerSource.DEFAULT;
            if (schedl == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
        scheduler = schedl;
    }

    public static Scheduler getScheduler() {
        Scheduler schedl = scheduler;
        if (schedl == null) {
            throw new NullPointerException("scheduler == null");
        }
        return schedl;
    }
}
