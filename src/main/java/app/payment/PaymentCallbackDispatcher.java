/*
 * Packs many small callbacks into one Function1 whose kind, fixed at construction, selects the
 * behaviour each time invoke runs. The kinds fall into five groups: a type-2 test on an
 * UnpaidOrder, error loggers that return Unit, unwrapping a ResultWrapper, setting the key on a
 * ConfigBuilder, and building slide-in or slide-out values for a Source. The argument is cast to
 * the type the kind expects, so pairing a kind with the wrong input throws ClassCastException. Any
 * kind below 0 or above 28 takes the default branch.
 */
package app.payment;

import config.ConfigBuilder;
import config.ClassKey;
import config.ListItem;
import config.ListItemKey;

import motion.Offset;

import animation.Source;

import com.lanvoza.model.domain.UnpaidOrder;
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.webview.bridge.BridgeWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import app.paging.ResultWrapper;

import strings.StringUtils;

public final class PaymentCallbackDispatcher implements Function1 {
    /**
     * Selects a case in invoke. Kinds 0 to 28 have their own branch, and every other value behaves
     * like a slide-out with second argument 4.
     */
    public final int kind;

    public PaymentCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Read once up front and shared by every ConfigBuilder case that does not use a ClassKey.
        ListItemKey defaultKey = ListItem.DEFAULT_KEY;
        boolean fallback = false;
        switch (this.kind) {
            case 0:
                // Returns a Boolean that is true only for orders of type 2, the same type that
                // PaymentInfoFilter strips from the unpaid list.
                if (((UnpaidOrder) obj).getType() == 2) {
                    return true;
                } else {
                    return fallback;
                }
            case 1:
                Throwable throwable = (Throwable) obj;
                // Kinds 1 and 2 log with fixed, different messages, so the two availability checks
                // can be told apart in the logs. The error is swallowed and Unit is returned.
                Logger.INSTANCE.logErrorWithMessage(throwable, "start, check whether plus pay is available");
                return Unit.INSTANCE;
            case 2:
                Throwable throwable2 = (Throwable) obj;
                Logger.INSTANCE.logErrorWithMessage(throwable2, "start, check whether line pay is available");
                return Unit.INSTANCE;
            case 3:
                Throwable error = (Throwable) obj;
                int requestCode = BridgeWebViewActivity.REQUEST_CODE;
                // Kind 3 uses logException, while kinds 4, 6, 8, 9, 25 and 26 use logError. All of
                // them return Unit, so the failure goes no further.
                Logger.INSTANCE.logException(error);
                return Unit.INSTANCE;
            case 4:
                Throwable error2 = (Throwable) obj;
                Logger.INSTANCE.logError(error2);
                return Unit.INSTANCE;
            case 5:
                // Kind 5 returns the wrapper's value field unchanged, so a null value is passed on
                // as null.
                return ((ResultWrapper) obj).value;
            case 6:
                Throwable error3 = (Throwable) obj;
                Logger.INSTANCE.logError(error3);
                return Unit.INSTANCE;
            case 7:
                ConfigBuilder configBuilder = (ConfigBuilder) obj;
                // Kinds 7, 11, 12, 14, 15 and 20 to 23 all set the shared default key. Kinds 13,
                // 16 and 24 set a ClassKey for the STAGE class instead.
                configBuilder.setKey(defaultKey);
                return Unit.INSTANCE;
            case 8:
                Throwable error4 = (Throwable) obj;
                Logger.INSTANCE.logError(error4);
                return Unit.INSTANCE;
            case 9:
                Throwable error5 = (Throwable) obj;
                Logger.INSTANCE.logError(error5);
                return Unit.INSTANCE;
            case 10:
                Source it = (Source) obj;
                // Slide-ins use second argument 4 for kinds 10 and 28, and 5 for kind 18.
                // Slide-outs use 4 for kind 17 and the default, and 5 for kinds 19 and 27. Every
                // one of them receives the same spec built from 250, 0, null and 6.
                return StringUtils.slideIn(it, 4, Offset.createSpec(250, 0, null, 6));
            case 11:
                ConfigBuilder configBuilder2 = (ConfigBuilder) obj;
                configBuilder2.setKey(defaultKey);
                return Unit.INSTANCE;
            case 12:
                ConfigBuilder configBuilder3 = (ConfigBuilder) obj;
                configBuilder3.setKey(defaultKey);
                return Unit.INSTANCE;
            case 13:
                ConfigBuilder configBuilder4 = (ConfigBuilder) obj;
                configBuilder4.setKey(new ClassKey(UploadTourRentPhotoRequest.STAGE.class));
                return Unit.INSTANCE;
            case 14:
                ConfigBuilder configBuilder5 = (ConfigBuilder) obj;
                configBuilder5.setKey(defaultKey);
                return Unit.INSTANCE;
            case 15:
                ConfigBuilder configBuilder6 = (ConfigBuilder) obj;
                configBuilder6.setKey(defaultKey);
                return Unit.INSTANCE;
            case 16:
                ConfigBuilder configBuilder7 = (ConfigBuilder) obj;
                configBuilder7.setKey(new ClassKey(UploadTourRentPhotoRequest.STAGE.class));
                return Unit.INSTANCE;
            case 17:
                Source it2 = (Source) obj;
                return StringUtils.slideOut(it2, 4, Offset.createSpec(250, 0, null, 6));
            case 18:
                Source it3 = (Source) obj;
                return StringUtils.slideIn(it3, 5, Offset.createSpec(250, 0, null, 6));
            case 19:
                Source it4 = (Source) obj;
                return StringUtils.slideOut(it4, 5, Offset.createSpec(250, 0, null, 6));
            case 20:
                ConfigBuilder configBuilder8 = (ConfigBuilder) obj;
                configBuilder8.setKey(defaultKey);
                return Unit.INSTANCE;
            case 21:
                ConfigBuilder configBuilder9 = (ConfigBuilder) obj;
                configBuilder9.setKey(defaultKey);
                return Unit.INSTANCE;
            case 22:
                ConfigBuilder configBuilder10 = (ConfigBuilder) obj;
                configBuilder10.setKey(defaultKey);
                return Unit.INSTANCE;
            case 23:
                ConfigBuilder configBuilder11 = (ConfigBuilder) obj;
                configBuilder11.setKey(defaultKey);
                return Unit.INSTANCE;
            case 24:
                ConfigBuilder configBuilder12 = (ConfigBuilder) obj;
                configBuilder12.setKey(new ClassKey(UploadTourRentPhotoRequest.STAGE.class));
                return Unit.INSTANCE;
            case 25:
                Throwable throwable3 = (Throwable) obj;
                Logger.INSTANCE.logError(throwable3);
                return Unit.INSTANCE;
            case 26:
                Throwable throwable4 = (Throwable) obj;
                Logger.INSTANCE.logError(throwable4);
                return Unit.INSTANCE;
            case 27:
                Source it5 = (Source) obj;
                return StringUtils.slideOut(it5, 5, Offset.createSpec(250, 0, null, 6));
            case 28:
                Source it6 = (Source) obj;
                return StringUtils.slideIn(it6, 4, Offset.createSpec(250, 0, null, 6));
            default:
                Source it7 = (Source) obj;
                return StringUtils.slideOut(it7, 4, Offset.createSpec(250, 0, null, 6));
        }
    }
}
