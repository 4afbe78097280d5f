package app.scheduler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public abstract class SchedulerHolder {

    public static final Scheduler scheduler;

    static {
        // RxAndroid's main-thread scheduler; the field is set exactly once.
        scheduler = AndroidSchedulers.mainThread();
    }

    public static Scheduler getScheduler() {
        Scheduler schedl = scheduler;
        if (schedl == null) {
            throw new NullPointerException("scheduler == null");
        }
        return schedl;
    }

    public static Scheduler mainThread() {
        return getScheduler();
    }

    /** The same main-thread scheduler under the name some screens call. */
    public static Scheduler scheduler() {
        return getScheduler();
    }
}
