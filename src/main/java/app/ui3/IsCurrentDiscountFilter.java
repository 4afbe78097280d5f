/*
 * Suspend predicate that keeps a TimePlanDiscount only when the discount is not a future one. Each
 * call goes through create, which makes a new instance and stores the element under test in
 * discount. invokeSuspend then answers without suspending.
 */
package app.ui3;

import com.lanvoza.model.domain.TimePlanDiscount;

import coroutine.core.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

import coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

public final class IsCurrentDiscountFilter extends SuspendLambda implements Function2 {
    public Object discount;

    public IsCurrentDiscountFilter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        Continuation continuation;
        IsCurrentDiscountFilter isCurrentDiscountFilter = new IsCurrentDiscountFilter(2, completion);
        // The tested element is kept on the new instance, never on the template, so separate calls
        // do not share it.
        isCurrentDiscountFilter.discount = object;
        continuation = isCurrentDiscountFilter;
        return continuation;
    }

    @Override
    public final Object invoke(Object object, Object completion) {
        Object result;
        result = ((IsCurrentDiscountFilter) create(object, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineState;
        coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A value that is not a TimePlanDiscount fails this cast with a ClassCastException.
        return Boolean.valueOf(!((TimePlanDiscount) this.discount).isFuture());
    }
}
