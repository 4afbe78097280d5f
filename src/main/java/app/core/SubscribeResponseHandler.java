/*
 * Result callback for a time-plan subscribe request, branching on kind and always returning Unit.
 * Kind 0 handles a Throwable: it logs it, calls f_2.b with (0, null, 3) and disposes the owner.
 * Other kinds read an ApiResponse. A successful raw HTTP response reloads plans through the
 * PlanPresenter in target.target and clears paymentType. A failure parses the error body into an
 * ErrorResponse using the owner's context, then calls f_2.b with arguments chosen by that error.
 * Every path that returns normally calls dispose2 exactly once.
 */
package app.core;

import app.paging.MultiTypeWrapper;
import app.subscription.PlanPresenter;

import com.bumptech.glide.f_2;
import com.lanvoza.model.domain.ErrorResponse;

import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger3;

import network.ApiResponse;

import okhttp3.ResponseBody;

public final class SubscribeResponseHandler implements Function1 {

    public final int kind;

    public final MultiTypeWrapper target;

    public final VipSubscriptionController owner;

    public SubscribeResponseHandler(MultiTypeWrapper multiTypeWrapper, VipSubscriptionController vipSubscriptionController, int kind) {
        this.kind = kind;
        this.target = multiTypeWrapper;
        this.owner = vipSubscriptionController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean successful;
        Unit unit = Unit.INSTANCE;
        int messageRes = 0;
        int mask = 3;
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                Logger3.logger.error(it, "subscribeTimePlan");
                f_2.b(this.target, messageRes, null, mask);
                this.owner.dispose2();
                break;
            default:
                ApiResponse response = (ApiResponse) obj;
                // Success is taken from the raw HTTP status, not from anything in the body.
                successful = response.raw.isSuccessful();
                MultiTypeWrapper multiTypeWrapper = this.target;
                VipSubscriptionController vipSubscriptionController = this.owner;
                if (successful) {
                    ((PlanPresenter) multiTypeWrapper.target).loadPlans();
                    vipSubscriptionController.dispose2();
                    vipSubscriptionController.paymentType = null;
                    break;
                } else {
                    ResponseBody responseBody = response.errorBody;
                    if (responseBody != null) {
                        String body;
                        try {
                            // An IOException while reading the body is rethrown unchecked, so this
                            // path ends before any f_2.b or dispose2 call.
                            body = responseBody.string();
                        } catch (IOException e) {
                            throw new UncheckedIOException(e);
                        }
                        com.lanvoza.model.domain.Error error = ErrorResponse.jsonToErrorResponse(vipSubscriptionController.context, body).getError();
                        if (error != null) {
                            // Local-resource errors pass their string resource with mask 2 and
                            // return at once. Other errors pass their type with mask 1 and reach
                            // the shared dispose2 below.
                            if (error.shouldUseLocalResourceString()) {
                                f_2.b(multiTypeWrapper, error.getStringResource(), null, 2);
                                vipSubscriptionController.dispose2();
                                return unit;
                            }
                            f_2.b(multiTypeWrapper, 0, error.getType(), 1);
                        } else {
                            // With no error object in the parsed body, the call falls back to the
                            // arguments of the exception branch: (0, null, 3).
                            f_2.b(multiTypeWrapper, 0, null, 3);
                            vipSubscriptionController.dispose2();
                            return unit;
                        }
                    } else {
                        f_2.b(multiTypeWrapper, 0, null, 3);
                        vipSubscriptionController.dispose2();
                        break;
                    }
                    // Reached only by the non-local error case, and it is that path's single
                    // dispose2.
                    vipSubscriptionController.dispose2();
                    break;
                }
        }
        return unit;
    }
}
