/*
 * Runs a deferred action for NotificationCenterFragment, picked by kind. Kind 0 starts loading the
 * user's notification switches through the presenter. Any other kind returns a new
 * NotificationPageChangeListener for the fragment.
 */
package app.notificationcenter;

import app.core.RemoteRentRepository;
import app.payment.transaction.ObservableCombine;
import app.scheduler.SchedulerHolder;
import app.util.RxSubscribeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rxfunctions.RxFunctions;

public final class InitAction implements Function0
{
    public final int kind;
    public final NotificationCenterFragment owner;

    public InitAction(NotificationCenterFragment owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
                NotificationCenterPresenter presenter2 = owner.getPresenter();
                // The request is subscribed on the shared scheduler. ResultConsumer kind 4 falls
                // to its default branch and shows the loading indicator, ProgressDismissAction
                // kind 3 hides it again, and NotificationCenterCallbacks 7 and 8 are passed as the
                // last two handlers. The resulting subscription is added to the presenter's
                // disposables.
                presenter2.addDisposable(RxSubscribeKt.subscribeBy(new ObservableCombine(new ObservableCombine(((RemoteRentRepository) presenter2.repository).apiService.getUserNotificationSwitch().subscribeOn(SchedulerHolder.getScheduler()), new ResultConsumer(presenter2, 4), RxFunctions.EMPTY_ACTION, 2), RxFunctions.EMPTY_CONSUMER, new ProgressDismissAction(presenter2, 3), 2), new NotificationCenterCallbacks(presenter2, 7), new NotificationCenterCallbacks(presenter2, 8), 2));
                return Unit.INSTANCE;

            default:
                return new NotificationPageChangeListener(owner);
        }
    }
}
