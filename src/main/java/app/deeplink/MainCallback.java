/*
 * Function1 bundling five DeepLinkRouter callbacks, chosen by kind. Kind 2 runs on a RentState,
 * which it ignores, and wires the others: it subscribes kind 1 to the user-status stream and kind
 * 4 to the badge-state stream, registers both disposables with the router, then runs a
 * DispatchLambda under the location permission. Kind 0 updates the notification badge from an API
 * response, and kind 3 logs an error and still launches the deep-link coroutine. Views come from
 * the router's view field, and each step that needs one is skipped when it is null.
 */
package app.deeplink;

import app.base.DispatchLambda;

import app.dialog3.BadgeType;

import app.core.BadgeState;

import common.LoadingViews;

import logging.Logger;

import net.ApiResponse;

import com.lanvoza.maincontainer.MainActivity;
import com.lanvoza.model.domain.RentState;
import com.lanvoza.model.domain.UnreadCategories;
import com.lanvoza.model.domain.UserStatus;
import com.lanvoza.model.entity.SingleResult;

import app.util.RxSubscribeKt;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainCallback implements Function1 {
    public final int kind;
    public final DeepLinkRouter router;

    public MainCallback(DeepLinkRouter deepLinkRouter, int kind) {
        this.kind = kind;
        this.router = deepLinkRouter;
    }

    @Override
    public Object invoke(Object obj) {
        DeepLinkRouter deepLinkRouter = this.router;
        switch (this.kind) {
            case 0:
                SingleResult singleResult = (SingleResult) ((ApiResponse) obj).body;
                if (singleResult != null) {
                    UnreadCategories data = (UnreadCategories) singleResult.getData();
                    if (data != null) {
                        // The badge shows only when the category list is non-empty; a null body or
                        // null data leaves it unchanged.
                        deepLinkRouter.shopBadgeManager.setVisible(BadgeType.NOTIFICATION_BADGE, !((Collection) data.getCategories()).isEmpty());
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Finishes the activity only for status 4 while the session flag is unset; any
                // other status does nothing.
                if (((UserStatus) obj).getUserStatus() == 4 && !deepLinkRouter.userSession.flag.isSet()) {
                    ActivityHost activityHost = (ActivityHost) deepLinkRouter.view;
                    if (activityHost != null) {
                        ((MainActivity) activityHost).cleanupAndFinish();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                RentState rentState = (RentState) obj;
                deepLinkRouter.addDisposable(RxSubscribeKt.subscribe(deepLinkRouter.userSession.userStatus, null, new MainCallback(deepLinkRouter, 1), 3));
                deepLinkRouter.addDisposable(RxSubscribeKt.subscribe(deepLinkRouter.shopBadgeManager.badgeState, null, new MainCallback(deepLinkRouter, 4), 3));
                deepLinkRouter.runWithLocationPermission(new DispatchLambda(deepLinkRouter, 29));
                return Unit.INSTANCE;
            case 3:
                Logger.tree.error((Throwable) obj);
                ActivityHost activityHost2 = (ActivityHost) deepLinkRouter.view;
                if (activityHost2 != null) {
                    LoadingViews.show(activityHost2, false);
                }
                deepLinkRouter.launchDeepLinkCoroutine();
                return Unit.INSTANCE;
            // Any kind other than 0 to 3 lands here, so kind 4 is this badge handler.
            default:
                BadgeState badgeState = (BadgeState) obj;
                ActivityHost activityHost3 = (ActivityHost) deepLinkRouter.view;
                if (activityHost3 != null) {
                    OverlayHolder overlay = ((MainActivity) activityHost3).getViewModel().overlay;
                    // overlay is already typed OverlayHolder, so this test fails only for null and
                    // acts as a null guard.
                    if (!(overlay instanceof OverlayHolder)) {
                        overlay = null;
                    }
                    if (overlay != null) {
                        // The first badge id is lit when either the setting badge or the shop
                        // badge is due; the second follows the mission badge alone.
                        overlay.setBadge(2131297824, badgeState.showSettingBadge || badgeState.showShopBadge);
                        overlay.setBadge(2131297825, badgeState.showMissionBadge);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
