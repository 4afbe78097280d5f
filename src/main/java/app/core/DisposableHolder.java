package app.core;

/**
 * Each holder creates its own PublishSubject; holders never share one.
 */
public final class DisposableHolder {
    public final io.reactivex.rxjava3.subjects.PublishSubject disposables;

    public DisposableHolder() {
        this.disposables = io.reactivex.rxjava3.subjects.PublishSubject.create();
    }
}
