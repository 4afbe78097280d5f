package app.core;

/**
 * Each holder creates its own Md.d_2; holders never share one.
 */
public final class DisposableHolder {
    public final Md.d_2 disposables;

    public DisposableHolder() {
        this.disposables = new Md.d_2();
    }
}
