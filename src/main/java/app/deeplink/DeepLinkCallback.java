/*
 * Function1 serving as one of two DeepLinkRouter callbacks, picked by kind. With kind 0 it takes a
 * resolved deep link, hides the loading view if a view is attached, and asks the router to handle
 * the link with its redirection. Only when handling returns false and flag is set does it launch
 * the router's deep-link coroutine. Any other kind reports a page-change string to analytics
 * together with flag.
 */
package app.deeplink;

import common.LoadingViews;

import com.lanvoza.utils.DeepLinkHelper$DeepLink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeepLinkCallback implements Function1 {
    public final int kind;
    public final DeepLinkRouter router;
    public final boolean flag;

    public DeepLinkCallback(DeepLinkRouter deepLinkRouter, boolean flag, int kind) {
        this.kind = kind;
        this.router = deepLinkRouter;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object obj) {
        DeepLinkRouter deepLinkRouter = this.router;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                DeepLinkHelper$DeepLink deepLinkHelper$DeepLink = (DeepLinkHelper$DeepLink) obj;
                ActivityHost activityHost = (ActivityHost) deepLinkRouter.view;
                if (activityHost != null) {
                    LoadingViews.show(activityHost, false);
                }
                if (!deepLinkRouter.handleDeepLink(deepLinkHelper$DeepLink, deepLinkHelper$DeepLink.redirection, null) && flag) {
                    deepLinkRouter.launchDeepLinkCoroutine();
                }
                return Unit.INSTANCE;
            default:
                deepLinkRouter.analytics.trackPageChange((String) obj, flag);
                return Unit.INSTANCE;
        }
    }
}
