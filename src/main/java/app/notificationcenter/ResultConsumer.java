/*
 * Consumes values from the presenter's requests, with behavior chosen by kind. Kinds 0, 1 and 2,
 * and any kind above 3, ignore the received Event2 and show the fragment's loading indicator. Kind
 * 3 takes an ApiResponse and, when its body is present, stores the body's data as the presenter's
 * categories. It pairs with ProgressDismissAction, which hides the indicator again.
 */
package app.notificationcenter;

import com.lanvoza.model.entity.ListResult;

import events.Event2;
import functions.Consumer;
import network.ApiResponse;

public final class ResultConsumer implements Consumer
{
    public final int kind;
    public final NotificationCenterPresenter owner;

    public ResultConsumer(NotificationCenterPresenter owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object object)
    {
        switch (kind)
        {
            case 0:
                // The event is cast but never read; a non-null value of another type throws
                // ClassCastException before the indicator is shown.
                Event2 event6 = (Event2)object;
                NotificationCenterFragment hiltInjectableFragment5 = (NotificationCenterFragment)owner.view;
                if (hiltInjectableFragment5 != null)
                    hiltInjectableFragment5.showLoading(true);
                break;
            case 1:
                Event2 event2 = (Event2)object;
                NotificationCenterFragment hiltInjectableFragment2 = (NotificationCenterFragment)owner.view;
                if (hiltInjectableFragment2 != null)
                    hiltInjectableFragment2.showLoading(true);
                break;
            case 2:
                Event2 event3 = (Event2)object;
                NotificationCenterFragment hiltInjectableFragment3 = (NotificationCenterFragment)owner.view;
                if (hiltInjectableFragment3 != null)
                    hiltInjectableFragment3.showLoading(true);
                break;
            case 3:
                ApiResponse apiResponse = (ApiResponse)object;
                ListResult listResult = (ListResult)apiResponse.body;
                // A null body leaves the earlier categories in place instead of clearing them.
                if (listResult != null)
                    owner.categories = listResult.getData();
                break;
            default:
                // InitAction passes kind 4, which lands here and shows the loading indicator.
                Event2 event4 = (Event2)object;
                NotificationCenterFragment hiltInjectableFragment4 = (NotificationCenterFragment)owner.view;
                if (hiltInjectableFragment4 != null)
                    hiltInjectableFragment4.showLoading(true);
                break;
        }
    }
}
