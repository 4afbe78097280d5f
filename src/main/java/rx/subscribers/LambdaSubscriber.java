/*
 * Subscriber that routes values, errors, completion and its own subscription to separate lambdas.
 * The inherited reference holds the upstream subscription, or SubscriptionHelper.CANCELLED after
 * cancel or a terminal event. onNext, onError and onComplete check it first, so nothing reaches
 * the lambdas afterwards.
 */
package rx.subscribers;

import streams.Subscription;

import io.reactivex.rxjava3.exceptions.CompositeException;

import util.Exceptions;
import util.RxPlugins;

import java.util.concurrent.atomic.AtomicReference;

import flowable.FlowableSubscriber;

import disposables.Disposable;

import functions.Action;
import functions.Consumer;

import operators.SubscribeConsumer;

import subscriptions.SubscriptionHelper;

public final class LambdaSubscriber extends AtomicReference implements FlowableSubscriber, Subscription, Disposable {
	public final Action onCompleteAction;
	public final Consumer onErrorConsumer;
	public final Consumer onNextConsumer;
	public final SubscribeConsumer onSubscribeConsumer;

	public LambdaSubscriber(Consumer consumer, Consumer consumer2, Action action, SubscribeConsumer subscribeConsumer) {
		this.onNextConsumer = consumer;
		this.onErrorConsumer = consumer2;
		this.onCompleteAction = action;
		this.onSubscribeConsumer = subscribeConsumer;
	}

	@Override
	public final void cancel() {
		SubscriptionHelper.cancel(this);
	}

	@Override
	public final void dispose() {
		SubscriptionHelper.cancel(this);
	}

	@Override
	public final boolean isDisposed() {
		return get() == SubscriptionHelper.CANCELLED;
	}

	/**
	 * The sentinel is stored before the action runs, so a later onComplete or onError is ignored.
	 * An exception from the action that is not fatal goes to RxPlugins, not to the caller.
	 */
	@Override
	public final void onComplete() {
		if (get() != SubscriptionHelper.CANCELLED) {
			lazySet(SubscriptionHelper.CANCELLED);
			try {
				this.onCompleteAction.run();
			} catch (Throwable e) {
				Exceptions.throwIfFatal(e);
				RxPlugins.onUnhandledError(e);
			}
		}
	}

	@Override
	public final void onError(Throwable th) {
		// An error after termination or cancel goes straight to RxPlugins. If the error consumer
		// itself throws, both errors are reported together.
		if (get() != SubscriptionHelper.CANCELLED) {
			lazySet(SubscriptionHelper.CANCELLED);
			try {
				this.onErrorConsumer.accept(th);
			} catch (Throwable th2) {
				Exceptions.throwIfFatal(th2);
				RxPlugins.onUnhandledError(new CompositeException(th, th2));
			}
		} else {
			RxPlugins.onUnhandledError(th);
		}
	}

	@Override
	public final void onNext(Object obj) {
		if (!isDisposed()) {
			try {
				this.onNextConsumer.accept(obj);
			} catch (Throwable th) {
				Exceptions.throwIfFatal(th);
				((Subscription) get()).cancel();
				onError(th);
			}
		}
	}

	@Override
	public final void onSubscribe(Subscription subscription) {
		// The consumer receives this object so it can request or cancel through it; a throw there
		// cancels the new subscription and is reported as an error.
		if (SubscriptionHelper.setOnce(this, subscription)) {
			try {
				this.onSubscribeConsumer.accept(this);
			} catch (Throwable th) {
				Exceptions.throwIfFatal(th);
				subscription.cancel();
				onError(th);
			}
		}
	}

	@Override
	public final void request(long j) {
		((Subscription) get()).request(j);
	}
}
