/*
 * Subscriber between an upstream and a downstream that keeps downstream calls from overlapping.
 * The inherited integer counts work in progress: onNext enters only by moving it from 0 to 1, and
 * onComplete or onError raise it. The terminal signal is therefore delivered either at once or by
 * the onNext that was running.
 */
package rx.subscribers;

import streams.Subscriber;
import streams.Subscription;

import com.google.android.gms.internal.measurement.J2_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import flowable.FlowableSubscriber;

import subscriptions.SubscriptionHelper;

import atomic.AtomicThrowable;

public final class SerializedSubscriber extends AtomicInteger implements FlowableSubscriber, Subscription {
	public final Subscriber downstream;
	public volatile boolean done;
	public final AtomicThrowable errors;
	public final AtomicBoolean once;
	public final AtomicLong requested;
	public final AtomicReference upstream;

	public SerializedSubscriber(Subscriber subscriber) {
		this.downstream = subscriber;
		this.errors = new AtomicThrowable();
		this.requested = new AtomicLong();
		this.upstream = new AtomicReference();
		this.once = new AtomicBoolean();
	}

	@Override
	public final void cancel() {
		if (!this.done) {
			SubscriptionHelper.cancel(this.upstream);
		}
	}

	@Override
	public final void onComplete() {
		this.done = true;
		Subscriber subscriber = this.downstream;
		AtomicThrowable atomicThrowable = this.errors;
		// For example, while an onNext holds the counter at 1, this increment returns 1 and the
		// call returns. That onNext then sees 1 after its decrement and calls
		// tryTerminateConsumer.
		if (getAndIncrement() == 0) {
			atomicThrowable.tryTerminateConsumer(subscriber);
		}
	}

	@Override
	public final void onError(Throwable th) {
		this.done = true;
		Subscriber subscriber = this.downstream;
		AtomicThrowable atomicThrowable = this.errors;
		// The terminal path runs only when errors.b(th) returns true and no onNext is in progress.
		if (atomicThrowable.b(th) && getAndIncrement() == 0) {
			atomicThrowable.tryTerminateConsumer(subscriber);
		}
	}

	@Override
	public final void onNext(Object obj) {
		// A value that arrives during another delivery, or after a terminal signal left the
		// counter above 0, is not passed on.
		if (get() == 0) {
			if (compareAndSet(0, 1)) {
				Subscriber subscriber = this.downstream;
				subscriber.onNext(obj);
				if (decrementAndGet() != 0) {
					this.errors.tryTerminateConsumer(subscriber);
				}
			}
		}
	}

	@Override
	public final void onSubscribe(Subscription subscription) {
		// The downstream receives this object as its subscription before deferredSetOnce stores
		// the upstream together with the requested counter.
		if (this.once.compareAndSet(false, true)) {
			this.downstream.onSubscribe(this);
			SubscriptionHelper.deferredSetOnce(this.upstream, this.requested, subscription);
			return;
		}
		// A second subscription is cancelled along with the first, and the downstream gets an
		// IllegalStateException.
		subscription.cancel();
		cancel();
		onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
	}

	@Override
	public final void request(long j) {
		// Zero is rejected as well as negatives, so request(0) cancels upstream and signals
		// IllegalArgumentException.
		if (j <= 0L) {
			cancel();
			onError(new IllegalArgumentException(J2_2.A(j, "§3.9 violated: positive request amount required but it was ")));
			return;
		}
		SubscriptionHelper.deferredRequest(this.upstream, this.requested, j);
	}
}
