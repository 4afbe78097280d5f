package app.rx.subjects;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * A subject that keeps its latest value (RxJava's BehaviorSubject): a new observer gets the current
 * value first, then every later one. Built with null it holds no value until the first onNext, and
 * getValue returns null till then.
 */
public final class ValueSubject<T> extends Subject<T> {
    private final BehaviorSubject<T> subject;

    public ValueSubject(T initialValue) {
        this.subject = initialValue == null ? BehaviorSubject.<T>create() : BehaviorSubject.createDefault(initialValue);
    }

    public static <T> ValueSubject<T> createDefault(T initialValue) {
        if (initialValue == null) {
            throw new NullPointerException("initialValue is null");
        }
        return new ValueSubject<>(initialValue);
    }

    public T getValue() {
        return this.subject.getValue();
    }

    public boolean hasValue() {
        return this.subject.hasValue();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        this.subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        this.subject.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        this.subject.onError(t);
    }

    @Override
    public void onComplete() {
        this.subject.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return this.subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return this.subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return this.subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return this.subject.getThrowable();
    }
}
