/*
 * Hides the notification center's loading indicator for the presenter it was built with. Every
 * kind runs the same code: it casts the presenter's view to NotificationCenterFragment and calls
 * showLoading(false). Kind therefore only tells apart the places that create the action. A null
 * view is skipped, so running after detachment does nothing.
 */
package app.notificationcenter;

import functions.Action;

public final class ProgressDismissAction implements Action
{
    public final int kind;
    public final NotificationCenterPresenter owner;

    public ProgressDismissAction(NotificationCenterPresenter owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                // The presenter's view must be a NotificationCenterFragment or null; any other
                // type makes the cast throw ClassCastException.
                NotificationCenterFragment hiltInjectableFragment5 = (NotificationCenterFragment)owner.view;
                if (hiltInjectableFragment5 != null)
                    hiltInjectableFragment5.showLoading(false);
                break;
            case 1:
                NotificationCenterFragment hiltInjectableFragment2 = (NotificationCenterFragment)owner.view;
                if (hiltInjectableFragment2 != null)
                    hiltInjectableFragment2.showLoading(false);
                break;
            case 2:
                NotificationCenterFragment hiltInjectableFragment3 = (NotificationCenterFragment)owner.view;
                if (hiltInjectableFragment3 != null)
                    hiltInjectableFragment3.showLoading(false);
                break;
            default:
                NotificationCenterFragment hiltInjectableFragment4 = (NotificationCenterFragment)owner.view;
                if (hiltInjectableFragment4 != null)
                    hiltInjectableFragment4.showLoading(false);
                break;
        }
    }
}
